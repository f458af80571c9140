/*
 * Settings screen built in initView. The cache row shows the combined size of the internal and
 * external cache directories, counted by clear without deleting, and a tap deletes their contents
 * and shows zero. The version row hides its arrow and shows the installed versionName. immersive
 * is set before super.onCreate so it is already in place when BaseActivity.onCreate runs.
 */
package com.lordemex.clann.evaporate;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import app.base.ui.BaseActivity;
import app.device.AppHelper;

import com.alderio.pediatrics.huiyi.widget.ItemSetting;
import com.alderio.pediatrics.huiyi.widget.ToolBar;
import com.dealers.penalize.maker.R;
import com.elvalia.industrializations.bean.StringJson;

import java.io.File;

/**
 * Settings: clear the app's cache (its size shown beside the row) and the installed version.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        StringJson json = AppHelper.getStringConfig();
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle(json.getMine_setting());
        toolBar.adaptStatusBar(this);
        toolBar.setToolBarListener(new ToolBar.ToolBarListener() {
            @Override
            public void onBackClicked() {
                onBackPressed();
            }
        });

        ItemSetting cache = findViewById(R.id.item_cache);
        cache.setTitle(json.getMine_cache());
        // For example, 3 MB internal plus 1 MB external shows about 4.0 MB. A missing external
        // cache directory adds 0, because clear returns 0 for null.
        cache.setSubTitle(Formatter.formatFileSize(this, clear(getCacheDir(), false) + clear(getExternalCacheDir(), false)));
        cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear(getCacheDir(), true);
                clear(getExternalCacheDir(), true);
                cache.setSubTitle(Formatter.formatFileSize(SettingActivity.this, 0));
            }
        });

        ItemSetting version = findViewById(R.id.item_version);
        version.setTitle(json.getMine_version());
        version.findViewById(R.id.view_more).setVisibility(View.GONE);
        try {
            // Reads this app's own package info. A thrown exception is printed and leaves the
            // subtitle unset.
            version.setSubTitle(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Bytes under dir; with delete, its contents are removed (dir itself stays). */
    private static long clear(File dir, boolean delete) {
        File[] files = dir == null ? null : dir.listFiles();
        long size = 0;
        if (files == null) return 0;
        for (File f : files) {
            // The recursion handles subdirectories first, so with delete their files are gone
            // before f.delete() is called on the emptied directory; File.delete cannot remove a
            // non-empty directory.
            size += f.isDirectory() ? clear(f, delete) : f.length();
            if (delete) f.delete();
        }
        return size;
    }
}
