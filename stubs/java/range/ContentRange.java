// Stand-in for a content range.
package range;

public class ContentRange {
}
