/*
 * Checks, under Robolectric at SDK 34, that the app's generated resource ids match the resources
 * the app actually loads. One test walks every nested class of R by reflection and loads each id
 * according to its kind. The other checks a few exact values and that the manifest's label, icon
 * and theme point at the expected ids.
 */
package com.calsavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so a null receiver is used.
        int id = field.getInt(null);
        // Style fields use underscores where resource names use dots, so a field Foo_Bar is
        // checked as style/Foo.Bar.
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.calsavik.app:" + kind + "/" + name, res.getResourceName(id));
        switch (kind) {
          case "color": res.getColor(id, null); break;
          case "integer": res.getInteger(id); break;
          case "raw": res.openRawResource(id).readAllBytes(); break;
          case "string": res.getString(id); break;
          case "style": res.newTheme().applyStyle(id, true); break;
          // Kinds not listed, such as mipmap, are loaded as drawables and must be non-null.
          default: assertNotNull(name, res.getDrawable(id, null));
        }
        count++;
      }
    }
    // Adding or removing any resource changes this total, so the test fails until the number is
    // updated.
    assertEquals(59, count);
  }

  @Test
  public void valuesAndManifestComeBackAsWritten() {
    assertEquals("Calsavik", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    // The leading FF is full alpha, since getColor returns an ARGB int.
    assertEquals(0xFF023C69, res.getColor(R.color.colorPrimary, null));
    ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }
}
