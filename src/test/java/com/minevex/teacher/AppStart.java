package com.minevex.teacher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start command (README): starts the API stand-in, starts the app in Robolectric from the manifest's
 * Application and launcher activity as a new install (nothing granted: the welcome screen asks for the permissions,
 * and they are granted as the person answering would), lets the welcome countdown run, and shows each screen it
 * reaches (the activity, its visible texts, and a picture under target/screens/). A first start shows the guide; its
 * start button leads to the login. Not a test of its own (its name matches no test pattern): run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shown;

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + TestApp.server().getRootUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestApp.app().getPackageName());
        ResolveInfo info = TestApp.app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity activity = open(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        show(activity);
        // a new install: nothing is granted, so the welcome screen asks; the person grants all
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Permission request " + request.requestCode + ": " + Arrays.toString(request.requestedPermissions)
                    + "  answered: all granted");
            TestApp.answerPermissions(activity, true);
            show(activity);
        }
        activity = open(TestApp.nextStarted());
        show(activity);
        View start = activity.findViewById(R.id.btnStart);
        if (start != null) {
            // page to the guide's last picture, where its start button shows
            ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            show(activity);
            start.performClick();
            show(open(TestApp.nextStarted()));
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity activity) throws Exception {
        TestApp.settle(300);
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shown) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + "  texts: " + TestApp.texts(activity) + "  picture: " + file);
    }
}
