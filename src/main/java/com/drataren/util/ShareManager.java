/*
 * Holds one process-wide sharing setup. The first getInstance call with an activity reads the
 * dialog and share strings, stores the grid size and requested target ids, and keeps only the
 * targets whose app passes the install check and has an icon, sorted by priority. CompartirAct
 * reads the strings, columns and available targets and calls share when an icon is tapped. share
 * hands id 13088404 to the PlusShare builder and sends every other target a plain text ACTION_SEND
 * intent aimed at its package. Each share is started for result with the target id as request
 * code.
 */
package com.drataren.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.plus.PlusShare;

import fr.x_studios.x_laser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShareManager {

    private static ShareManager instance;

    private String dialogSubject;
    private String dialogText;

    private String shareSubject;
    private String shareText;

    private int maxItems;
    private int columns;
    private int[] targetIds;
    private int mode;

    private SharedPreferences preferences;
    private ArrayList<ShareTarget> availableTargets;
    private File imageFile;

    /**
     * Static id-to-target map, built once by initTargets and shared by every call; its ShareTarget
     * objects are the same ones placed in availableTargets.
     */
    private static HashMap<Integer,ShareTarget> targets = null;

    private AnalyticsTracker analytics = AnalyticsTracker.getInstance();

    /**
     * Each entry keeps an id, package name, label and priority; a higher priority sorts earlier in
     * the available list.
     */
    private static void initTargets(){
        if(targets == null){
            targets = new HashMap<Integer,ShareTarget>();
            targets.put(13088401,new ShareTarget(13088401,"com.twitter.android","Twitter",950));
            targets.put(13088402,new ShareTarget(13088402,"com.facebook.katana","Facebook",1000));
            targets.put(13088403,new ShareTarget(13088403,"com.facebook.orca","Facebook Messenger",920));
            targets.put(13088404,new ShareTarget(13088404,"com.google.android.apps.plus","Google Plus",930));
            targets.put(13088405,new ShareTarget(13088405,"com.whatsapp","Whatsapp",1000));

            targets.put(13088406,new ShareTarget(13088406,"com.instagram.android","Instagram",70));
            targets.put(13088407,new ShareTarget(13088407,"com.linkedin.android","Linkedin",70));
            targets.put(13088408,new ShareTarget(13088408,"com.pinterest","Pinterest",70));

            targets.put(13088409,new ShareTarget(13088409,"jp.naver.line.android","Line",100));
            targets.put(13088410,new ShareTarget(13088410,"com.tencent.mm","Wechat",70));
            targets.put(13088411,new ShareTarget(13088411,"com.tencent.mobileqq","QQ",70));
            targets.put(13088412,new ShareTarget(13088412,"com.tencent.mobileqqi","QQ International",70));
            targets.put(13088413,new ShareTarget(13088413,"com.sina.weibo","Weibo",70));
            targets.put(13088414,new ShareTarget(13088414,"com.kakao.talk","KakaoTalk",100));
            targets.put(13088415,new ShareTarget(13088415,"com.kakao.story","Kakao Story",100));
            targets.put(13088416,new ShareTarget(13088416,"jp.mixi","Mixi",100));
            targets.put(13088417,new ShareTarget(13088417,"jp.gree.android.app","Gree",100));
            targets.put(13088418,new ShareTarget(13088418,"com.nhn.android.search","Naver",100));
            targets.put(13088419,new ShareTarget(13088419,"com.sgiggle.production","Tango",100));
            targets.put(13088420,new ShareTarget(13088420,"com.yahoo.mobile.client.android.flickr","Flickr",70));
            targets.put(13088421,new ShareTarget(13088421,"com.tumblr","Tumblr",70));
        }
    }

    private ShareManager(Activity activity,int maxItems,int columns,int...targetIds){

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        dialogSubject = activity.getString(R.string.ets_share_dialog_subject);
        // The two numeric markers in the dialog subject and text are replaced by the literal 20
        // and the ets_coin_name_plu string; the share strings are kept as written.
        dialogSubject = dialogSubject.replace("888777","20");
        dialogSubject = dialogSubject.replace("999000",activity.getString(R.string.ets_coin_name_plu));

        dialogText = activity.getString(R.string.ets_share_dialog_text);
        dialogText = dialogText.replace("888777","20");
        dialogText = dialogText.replace("999000",activity.getString(R.string.ets_coin_name_plu));

        shareSubject = activity.getString(R.string.ets_share_subject);
        shareText = activity.getString(R.string.ets_share_text);
        this.maxItems = maxItems;
        this.columns = columns;
        this.targetIds = targetIds;
    }

    /**
     * A null activity only looks up the instance and may return null. The first call with an
     * activity builds the map, the instance and its filtered list, and later calls return that
     * instance unchanged whatever their arguments.
     */
    public static ShareManager getInstance(Activity activity,int maxItems,int columns,int...targetIds){
        if(activity == null){
            return instance;
        }else if(instance == null){
            initTargets();
            instance = new ShareManager(activity,maxItems,columns,targetIds);
            instance.filterTargets(activity);
        }
        return instance;
    }


    private void filterTargets(Activity activity){
        ArrayList<Integer> installedTargets = new ArrayList<Integer>();
        // Requested ids are checked in order; any id other than 13088400 must be a key in targets,
        // since its entry is used without a null check.
        for(int i=0;i<targetIds.length;i++){
            // 13088400 selects every known target
            if(targetIds[i]==13088400){
                // This drops anything collected so far, and the break skips the remaining ids, so
                // the list holds every known target that passes the install and icon checks.
                installedTargets.clear();
                for(Integer target : targets.keySet()){
                	ShareTarget shareTarget = targets.get(target);
                    if(CommonUtil.isAppInstalled(activity,shareTarget.getPackageName(),shareTarget) && shareTarget.getIcon()!=null){
                        installedTargets.add(target);
                    }
                }
                break;
            }else{
            	ShareTarget shareTarget = targets.get(targetIds[i]);
                // Duplicate ids are added once; a target counts only if the install check passes
                // and it then has an icon.
                if(!installedTargets.contains(targetIds[i]) && CommonUtil.isAppInstalled(activity,shareTarget.getPackageName(),shareTarget) && shareTarget.getIcon()!=null){
                    installedTargets.add(targetIds[i]);
                }
            }
        }

        availableTargets = new ArrayList<ShareTarget>();
        for(Integer id : installedTargets){
            availableTargets.add(targets.get(id));
        }

        // Sorts by descending priority through ShareTarget.compareTo; the sort is stable, so
        // targets with equal priority keep their collected order.
        Collections.sort(availableTargets);
    }

    public String getDialogSubject() {
        return dialogSubject;
    }

    public String getDialogText() {
        return dialogText;
    }

    public String getShareSubject() {
        return shareSubject;
    }

    public String getShareText() {
        return shareText;
    }

    public int getMode() {
        return mode;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getColumns() {
        return columns;
    }

    public ArrayList<ShareTarget> getAvailableTargets() {
        return availableTargets;
    }

    private Intent buildIntent(Activity activity,String shareSubject,String shareText,int targetId,File imageFile){
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);

            // The text is padded with line breaks and followed by the store page address for this
            // app's package: "Hi" becomes a newline, Hi, two newlines, the address, a space and
            // two newlines.
            shareText="\n"+shareText+"\n\n";

            String appStoreUrl = "https://play.google.com/store/apps/details?id="+activity.getPackageName() ;
            shareText+=appStoreUrl+" \n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareText);

            // Only target 13088401 gets an attachment, and only when a file is given.
            if(targetId == 13088401 && imageFile != null){
                Uri screenshotUri = Uri.fromFile(imageFile);
                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            }
        }catch (Exception e) {
            // A failed build yields null, and shareWithIntent then returns without sharing.
            intent = null;
        }

        return intent;
    }

    /**
     * When the target's app is missing, posts a toast to the UI thread and returns false. true
     * only means a share was started, not that it finished. targetId must be a key in targets.
     */
    public boolean share(final Activity activity, final int targetId, String subject, final String text, File file){
        initTargets();
        if(!CommonUtil.isAppInstalled(activity,targets.get(targetId).getPackageName(),null)){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity,buildNotInstalledMessage(activity,targets.get(targetId).getLabel()),Toast.LENGTH_LONG).show();
                }
            });
            return false;
        }else{
            // Id 13088404 goes through the PlusShare builder, which uses only the text; subject
            // and file are dropped on that path.
            if(targetId==13088404){
                shareToGooglePlus(activity, text, "INSTALL_APP", activity.getPackageName());
            }else{
                shareWithIntent(activity, subject, text, targets.get(targetId).getPackageName(), targetId, file);
            }
            return true;
        }
    }
    

    
    private void shareToGooglePlus(Activity activity, String text, String callToAction, String callToActionUrl) {
        if(!CommonUtil.isAppInstalled(activity,"com.google.android.apps.plus",null)){
            Toast.makeText(activity,buildNotInstalledMessage(activity,"Google Plus"),Toast.LENGTH_LONG).show();
        }else{
            // The store page address and its path form for this package serve both as the
            // call-to-action target and as the content link.
            shareWithPlusBuilder(activity, text, callToAction, "https://play.google.com/store/apps/details?id="+callToActionUrl,"/store/apps/details?id="+callToActionUrl,"https://play.google.com/store/apps/details?id="+callToActionUrl,"/store/apps/details?id="+callToActionUrl);
        }
    }

    private void shareWithPlusBuilder(Activity activity, String text, String callToAction, String callToActionUrl, String callToActionDeepLinkId, String contentUrl, String contentDeepLinkId) {
    try{
      PlusShare.Builder plusShare = new PlusShare.Builder(activity);
      plusShare.addCallToAction(callToAction, Uri.parse(callToActionUrl), callToActionDeepLinkId);
      plusShare.setContentUrl(Uri.parse(contentUrl));
      plusShare.setContentDeepLinkId(contentDeepLinkId, null, null, null);
      plusShare.setText(text);
      // Request code 13088404 comes back to the opening activity's onActivityResult, where
      // CompartirAct passes it on as the target id.
      activity.startActivityForResult(plusShare.getIntent(), 13088404);
    }
    catch(Exception e){
      Toast.makeText(activity,activity.getString(R.string.ets_gp_share_fail),Toast.LENGTH_LONG).show();
    }
    }

    private void shareWithIntent(Activity activity,String subject,String text,String appPackage,int targetId,File imageFile){
        try{
            Intent intent = buildIntent(activity, subject, text, targetId, imageFile);
            if(intent == null){
                return;
            }
            PackageManager manager =  activity.getPackageManager();
            List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
            for (ResolveInfo info : list) {
                // Picks the first activity that handles a plain text ACTION_SEND and whose
                // lower-cased package contains appPackage. This is a substring test, so for
                // com.tencent.mobileqq an activity in com.tencent.mobileqqi also matches. With no
                // match nothing starts and no result comes back.
                if (info.activityInfo.applicationInfo.packageName.toLowerCase().contains(appPackage)) {
                    ActivityInfo activityInfo = info.activityInfo;
                    ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Setting the component sends the intent straight to that activity instead of
                    // through a chooser.
                    intent.setComponent(name);

                    // The target id doubles as the request code so the result can be tied back to
                    // the target.
                    activity.startActivityForResult(intent,targetId);
                    break;
                }
            }

        }catch(Exception e){

            // Any exception while resolving or starting shows a generic error dialog instead of
            // propagating.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.ets_share_manager_title_err));
            builder.setMessage(activity.getResources().getString(R.string.ets_share_manager_text_err));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private String buildNotInstalledMessage(Activity activity, String appName){
        String m1 = activity.getResources().getString(R.string.ets_must_install);
        String  m2 = activity.getResources().getString(R.string.ets_before_sharing);

        // The app name appears twice: for label X the message reads must_install, X,
        // before_sharing, X, with the parts joined by single spaces.
        return m1 + " " + appName + " " + m2 + " " + appName;
    }
}
