// Stand-in for a kotlinx.coroutines flow operator (a Flow collected downstream).
package flowops

import flow.Flow

interface FlowOperator : Flow
