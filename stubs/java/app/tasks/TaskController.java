// Stand-in for a library's redraw task: the view it redraws.
package app.tasks;

import android.view.View;

public class TaskController {
    public View host;
}
