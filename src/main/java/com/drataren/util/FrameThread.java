package com.drataren.util;

import com.drataren.motorifts.acts.ActBasica2;

/**
 * Calls activity.update on this thread, not the UI thread, once per interval until
 * setRunning(false).
 */
public class FrameThread extends Thread{

    private long intervalMillis = 16; //Time between frames
    private long lastTick = 0;
    private float elapsedSeconds;
    private long frameTime = 0;
    private volatile boolean running = true;
    private ActBasica2 activity = null;

    public FrameThread(ActBasica2 pActivity,long pIntervalMillis){
        super();
        activity = pActivity;
        // A negative interval keeps the 16 ms default; 0 runs frames back to back.
        if(pIntervalMillis >= 0) intervalMillis = pIntervalMillis;
    }

    public void setRunning(boolean value){
        synchronized(this){
            running = value;
        }
    }
    @Override
    public void run(){
        lastTick = System.currentTimeMillis();
        while(running){
            // Every exception, including an interrupt during sleep, is printed and the loop goes
            // on, so interrupting does not end it; only setRunning(false) does.
            try{
                if(activity != null){
                    // Seconds since the previous frame started, including its sleep.
                    elapsedSeconds = (System.currentTimeMillis()-lastTick)/1000f;
                    frameTime = System.currentTimeMillis();
                    lastTick = System.currentTimeMillis();
                    activity.update(elapsedSeconds);
                    // Example: a 16 ms interval and a 5 ms update sleep 11 ms; an update over 16
                    // ms sleeps 0.
                    frameTime = System.currentTimeMillis()-frameTime;
                }else{
                    frameTime = 0;
                }
                //Sleep the remaining time in the frame, so every frame time is the same
                Thread.sleep(Math.max(intervalMillis-frameTime,0));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
