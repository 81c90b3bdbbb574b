/*
 * Stand-in for RePlugin's PluginFragmentActivity, the base the host framework gives plug-in
 * activities: here a plain androidx FragmentActivity (the plug-in runs as its own app).
 */
package com.qihoo360.replugin.loader.a;

import androidx.fragment.app.FragmentActivity;

public class PluginFragmentActivity extends FragmentActivity {
}
