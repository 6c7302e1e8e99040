/*
 * Robolectric tests that check the built manifest and resource tables agree with each other. They
 * cover the app label, icon, banner, theme and Play services metadata, that every generated id in
 * both R tables resolves back to its own type and name, and that LoadingImageView attributes parse
 * from an attribute set.
 */
package com.melvadex.subway.train.bullet.train.games;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    /**
     * res is read from app, so app must be declared first for the field initializers to work.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void startsWithManifest() throws Exception
    {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(res.getString(R.string.app_name), info.loadLabel(pm));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The manifest metadata value must equal the integer resource, so both version sources
        // stay in step.
        assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdNamesItsResource() throws Exception
    {
        for (Class<?> table : new Class<?>[] { R.class, com.melvadex.subway.train.bullet.train.games.resources.R.class })
            for (Class<?> type : table.getClasses())
                if (!type.getSimpleName().equals("styleable"))
                    for (Field field : type.getFields())
                    {
                        // For example, a field under the drawable class must resolve to the type
                        // name drawable and to an entry named like the field.
                        assertEquals(type.getSimpleName(), res.getResourceTypeName(field.getInt(null)));
                        assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)));
                    }
    }

    @Test
    public void readsLoadingImageViewAttributes()
    {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
            .addAttribute(R.attr.imageAspectRatio, "1.5")
            .addAttribute(R.attr.circleCrop, "true")
            .build(), R.styleable.LoadingImageView);
        // The test expects the flag value adjust_height to read back as 2.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        // A delta of 0 demands an exact match, which holds because 1.5 is exactly representable as
        // a float.
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
