/*
 * Hosts the player screen's views. The constructor puts a SurfaceView inside an
 * AspectRatioFrameLayout as child 0 and a centred white message line as child 1, and any children
 * the layout adds after that form the controller. A touch release goes through showController or
 * hideController, which switch those later children between VISIBLE and GONE and report the change
 * to the visibility listener. The message line also serves as the volume overlay, whose icon and
 * colour setIconVolume and setHighlight change. The player and brightness control are only stored.
 */
package lantevik.streambox.utils.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.tasks.DispatchRunnable;
import player.PlaybackPlayer;

/**
 * The player screen's view: the video surface in an aspect-ratio frame, a message line used for the
 * volume overlay, and the controller, which is every child the layout puts inside this view.
 */
public class CustomPlayerView extends FrameLayout {

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public final AspectRatioFrameLayout contentFrame;
    public final SurfaceView surfaceView;
    public final TextView errorMessageView;
    public final Runnable hideVolumeRunnable = new DispatchRunnable(this, 13);
    public PlaybackPlayer player;
    public Object brightnessControl;
    public ControllerVisibilityListener visibilityListener;
    public boolean useController = true, controllerAutoShow = true, controllerHideOnTouch = true, controllerVisible = true;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView);
        // The frame must be added before the message line, and both before any layout children,
        // because setControllerVisible starts its loop at index 2.
        addView(contentFrame);
        errorMessageView = new TextView(context);
        errorMessageView.setTextColor(Color.WHITE);
        errorMessageView.setVisibility(GONE);
        addView(errorMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPlayer(PlaybackPlayer player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        // Turning the controller off hides it at once, and showController does nothing until it is
        // turned on again.
        if (!useController) {
            hideController();
        }
    }

    public void setControllerAutoShow(boolean autoShow) {
        controllerAutoShow = autoShow;
    }

    public void setControllerHideOnTouch(boolean hideOnTouch) {
        controllerHideOnTouch = hideOnTouch;
    }

    public void setBrightnessControl(Object brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void showController() {
        if (useController) {
            setControllerVisible(true);
        }
    }

    public void hideController() {
        setControllerVisible(false);
    }

    // The controller is every child after the video frame and the message line.
    private void setControllerVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        // Indices 0 and 1 are skipped. For example, with four children only indices 2 and 3
        // change.
        for (int i = 2; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
        controllerVisible = visible;
        // The listener hears every call, even when the visibility did not actually change.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other events return useController. True keeps this view receiving the gesture until
        // ACTION_UP, and false lets the touch pass on while the controller is off.
        if (!useController || event.getAction() != MotionEvent.ACTION_UP) {
            return useController;
        }
        // A release shows a hidden controller, or hides a visible one only while
        // controllerHideOnTouch is set.
        if (!controllerVisible) {
            showController();
        } else if (controllerHideOnTouch) {
            hideController();
        }
        return performClick();
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public void setCustomErrorMessage(CharSequence message) {
        errorMessageView.setText(message);
        // A null message hides the line, while any other text, even empty, shows it.
        errorMessageView.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void setIconVolume(boolean on) {
        errorMessageView.setCompoundDrawablesWithIntrinsicBounds(on
                ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode, 0, 0, 0);
    }

    public void setHighlight(boolean highlight) {
        errorMessageView.setTextColor(highlight ? Color.YELLOW : Color.WHITE);
    }
}
