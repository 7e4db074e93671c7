/*
 * Full-screen share picker built in code from the single ShareManager instance: the dialog subject
 * and text, a grid of target icons with columns per row, then a close label. Tapping a real icon
 * asks ShareManager to share to that target from this activity, and the started share's result
 * comes back through onActivityResult, which hands the target id to the opening screen and closes.
 * Placeholder icons loaded here are kept in bitmaps and recycled in onDestroy.
 */
package com.drataren.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.x_studios.x_laser.R;

import java.util.ArrayList;

public class CompartirAct extends Activity {

    /** The id of the target shared to, in the result handed back to the opening screen. */
    public static final String EXTRA_TARGET_ID = "target_id";

    protected ArrayList<BitmapDrawable> bitmaps = new ArrayList<BitmapDrawable>();

    @TargetApi(11)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set hide statusbar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A null activity only looks up the instance, so the manager must have been created
        // earlier by a getInstance call with an activity; otherwise the screen finishes before any
        // layout.
        final ShareManager shareManager = ShareManager.getInstance(null,0,0,0);
        if(shareManager == null){
            finish();
            return;
        }

        setFinishOnTouchOutside(false);

        bitmaps = new ArrayList<BitmapDrawable>();

        String subject = shareManager.getDialogSubject();
        String text = shareManager.getDialogText();
        int mode = shareManager.getMode();
        int columns = shareManager.getColumns();

        ArrayList<ShareTarget> targets = shareManager.getAvailableTargets();
        // At most maxItems targets are shown; for example, 7 available with maxItems 6 gives 6
        // icons.
        int count = Math.min(targets.size(),shareManager.getMaxItems());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        int panelSize = width * 80 / 100;

        // Only mode 0 builds a layout and calls setContentView; any other mode leaves the activity
        // without content.
        if(mode==0){

            // Integer sizes from the screen width: width 1000 px and 4 columns give panelSize 800,
            // iconSize 800*80/100/4 = 160, linePadding (800-640)/5 = 32 and topPadding 8. columns
            // must be above zero or these divisions throw.
            int iconSize = panelSize * 80 / 100 /columns;
            int linePadding = (panelSize - iconSize * columns) / (columns+1);

            int topPadding = panelSize * 1/100;

            ScrollView scrollView = new ScrollView(this);

            LinearLayout layout = new LinearLayout(this);
            scrollView.addView(layout);

            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(0,0,0,0);

            TextView titleTextView = new TextView(this);
            titleTextView.setText(subject);
            titleTextView.setPadding(topPadding*3,topPadding,topPadding*3,0);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            layout.addView(titleTextView);



            TextView messageTextView = new TextView(this);
            messageTextView.setText(text);
            messageTextView.setPadding(topPadding*3,topPadding*10,topPadding*3,topPadding*3);
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            layout.addView(messageTextView);

            int i=0;
            // Each pass builds one row, and i advances once per cell, so the last row is padded
            // with placeholders: count 5 and 4 columns give a row of 4 targets, then 1 target plus
            // 3 placeholders, with i ending at 8. When count is 0 there are no rows.
            while(i<count){
                LinearLayout line = new LinearLayout(this);
                line.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams layoutParams = LayoutParamsFactory.createWrapContentParams();
                line.setLayoutParams(layoutParams);
                line.setPadding(linePadding,topPadding*12,linePadding,0);

                for(int c=0;c<columns;c++){
                    ShareTarget target = null;
                    if(i<count){
                        target = targets.get(i);
                    }
                    // Cells past count get a placeholder loaded from the bundled asset at iconSize
                    // square; real cells reuse the target's icon, which must be a BitmapDrawable
                    // for the cast.
                    BitmapDrawable icon = target != null ? (BitmapDrawable)target.getIcon()
                            : new BitmapDrawable(getResources(),ImageUtil.loadAssetBitmap(getResources(),"oaqxhgt/tfaullddgx",iconSize,iconSize));

                    // Only placeholders go into bitmaps, so recycleBitmaps never recycles the
                    // icons held by the shared ShareTarget objects.
                    if(target == null && bitmaps != null){
                        bitmaps.add(icon);
                    }

                    ImageView imgView = new ImageView(this);
                    imgView.setImageDrawable(icon);
                    // Every cell except the first in a row gets a left gap of five topPadding
                    // units.
                    if(c>0){
                        imgView.setPadding(topPadding*5,0,0,0);
                    }
                    LayoutParams clp = LayoutParamsFactory.createWeightedParams(0.25f);
                    imgView.setLayoutParams(clp);
                    final ShareTarget clickTarget = target;
                    imgView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Placeholder cells have no target
                            if(clickTarget != null){
                                // Shares with the manager's share subject and text rather than the
                                // dialog strings, and passes no file, so no attachment is added.
                                shareManager.share(CompartirAct.this,clickTarget.getId(),shareManager.getShareSubject(),shareManager.getShareText(),null);
                            }
                        }
                    });
                    line.addView(imgView);
                    i++;
                }
                layout.addView(line);
            }

            //Close button
            TextView closeButton = new TextView(this);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            closeButton.setText(getString(R.string.ets_close));
            closeButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f));
            closeButton.setGravity(Gravity.CENTER_HORIZONTAL);
            closeButton.setPadding(0, topPadding * 12, 0, topPadding*3);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing here sets no result, so the opening screen gets the default
                    // cancelled result.
                    CompartirAct.this.finish();
                }
            });
            layout.addView(closeButton);


            setContentView(scrollView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        recycleBitmaps();
    }

    /**
     * Recycles each collected bitmap, printing and skipping any that throws, then empties the list
     * so a second call does nothing.
     */
    protected void recycleBitmaps(){
        int count = bitmaps.size();
        for(int i=0;i<count;i++){
            try{
                if(bitmaps.get(i) != null && bitmaps.get(i).getBitmap() != null){
                    bitmaps.get(i).getBitmap().recycle();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        bitmaps.clear();
    }

    /**
     * Left empty so the back key cannot close the picker; only the close label or a returning
     * share ends it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareManager asks for each share with the target's id as the request code.
        setResult(resultCode, new Intent().putExtra(EXTRA_TARGET_ID, requestCode));
        // Finishes whatever result came back, so the picker closes after one share attempt
        // returns.
        finish();
    }
}
