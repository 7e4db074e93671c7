package zaltara.a.l.l;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * The glow: the back camera's flash used as a torch.
 */
public class EffectPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private Runnable watch;

    /**
     * Opens the camera; throws where there is none.
     */
    public EffectPlayer() {
        open();
    }

    private void open() {
        camera = Camera.open();
        if (camera == null) {
            throw new IllegalStateException("No back camera");
        }
    }

    /**
     * Lights the torch and keeps it lit while asokdfas.glowActive stays true, checking every ms
     * milliseconds, then puts it out.
     */
    public void start(final int ms) {
        if (camera == null) {
            return;
        }
        setTorch(true);
        handler.removeCallbacks(watch);
        watch = new Runnable() {
            @Override
            public void run() {
                if (asokdfas.glowActive) {
                    handler.postDelayed(this, ms);
                } else {
                    setTorch(false);
                }
            }
        };
        handler.postDelayed(watch, ms);
    }

    public void pause() {
        handler.removeCallbacks(watch);
        if (camera != null) {
            setTorch(false);
            camera.release();
            camera = null;
        }
    }

    public void resume() {
        if (camera == null) {
            try {
                open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void setTorch(boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        // Many devices light the flash only while a preview runs.
        if (on) {
            camera.startPreview();
        } else {
            camera.stopPreview();
        }
    }
}
