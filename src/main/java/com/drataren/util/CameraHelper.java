/*
 * Opens the default camera and starts its preview without a display surface, then later stops and
 * frees it; the held camera field doubles as the open flag.
 */
package com.drataren.util;

import android.hardware.Camera;

import java.io.IOException;

public class CameraHelper {

    public static boolean enabled = false;

    private boolean previewing = true;
    private Camera camera;
    private int frameRate = 25;

    /**
     * Does nothing while a camera is held; failures are printed, and if Camera.open threw, camera
     * stays null so a later call tries again.
     */
    public void openCamera(){
        try{
            if(camera == null){
                camera = Camera.open();
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    public void releaseCamera(){
        try{
            if(camera != null){
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
