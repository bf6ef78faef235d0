#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run by pom.xml in generate-sources.

Takes the AARs that Maven copied to target/android/aars and makes what the Android tools would:
- target/classes: every AAR's classes.jar and libs/*.jar unpacked (Maven puts no AAR on a class path);
- R.java for jd.online and every library package, and the resources apk (aapt v1);
- the Robolectric test config that points at that apk and the manifest;
- a view-binding class for every layout (jd.online.databinding);
- the Hilt_* base classes for App and for each activity App_HiltComponents.ActivityC injects.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
WORK = os.path.join(TARGET, 'android')
GEN = os.path.join(TARGET, 'generated-sources', 'android')
MAIN = os.path.join(ROOT, 'src', 'main')
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
PACKAGE = 'jd.online'


def unpack_aars():
    """Unpacks each AAR and its classes; returns (package, res dir or None) for each."""
    libs = []
    classes = os.path.join(TARGET, 'classes')
    for aar in sorted(glob.glob(os.path.join(WORK, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(WORK, 'exploded', name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in filter(os.path.exists, jars):
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes, [e for e in j.namelist() if e.endswith(('.class', '.kotlin_module'))])
        package = ET.parse(os.path.join(out, 'AndroidManifest.xml')).getroot().get('package')
        res = os.path.join(out, 'res')
        libs.append((package, rewrite_res(res) if os.path.isdir(res) else None))
    return libs


def rewrite_res(res):
    """The three aapt2-only forms that aapt v1 rejects, written in the form it takes."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
    return res


def framework_apk():
    """aapt links against the API 34 framework table (the 35 jar's table is too new for aapt v1)."""
    apk = os.path.join(WORK, 'framework.apk')
    if not os.path.exists(apk):
        with zipfile.ZipFile(os.path.join(WORK, 'android-all-14.jar')) as src, \
                zipfile.ZipFile(apk, 'w') as dst:
            for entry in ('AndroidManifest.xml', 'resources.arsc'):
                dst.writestr(entry, src.read(entry))
    return apk


def run_aapt(libs):
    apk = os.path.join(WORK, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(MAIN, 'AndroidManifest.xml'), '-I', framework_apk(),
           '-J', GEN, '-F', apk, '-S', os.path.join(MAIN, 'res')]
    for _, res in libs:
        if res:
            cmd += ['-S', res]
    packages = sorted({p for p, _ in libs if p and p != PACKAGE})
    cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.join(MAIN, 'AndroidManifest.xml'), apk, PACKAGE))


def camel(name):
    return ''.join(part[:1].upper() + part[1:] for part in name.split('_'))


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def write_java(package, name, body):
    folder = os.path.join(GEN, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, name + '.java'), 'w') as f:
        f.write(body)


def view_bindings():
    """One class per layout, with a field for every view that has an id, like Android's view binding."""
    for path in sorted(glob.glob(os.path.join(MAIN, 'res', 'layout', '*.xml'))):
        layout = os.path.basename(path)[:-4]
        cls = camel(layout) + 'Binding'
        root = ET.parse(path).getroot()
        root_type = view_class(root.tag)
        fields, assigns, seen = [], [], set()
        for el in root.iter():
            vid = el.get(ANDROID_NS + 'id', '')
            if not vid.startswith('@+id/'):
                continue
            field = vid[5:]
            if field in seen:
                continue
            seen.add(field)
            if el.tag == 'include':
                ftype = camel(el.get('layout').split('/')[-1]) + 'Binding'
                value = '%s.bind(rootView.findViewById(R.id.%s))' % (ftype, field)
            else:
                ftype = view_class(el.tag)
                value = '(%s) rootView.findViewById(R.id.%s)' % (ftype, field)
            fields.append('  public final %s %s;\n' % (ftype, field))
            assigns.append('    this.%s = %s;\n' % (field, value))
        write_java(PACKAGE + '.databinding', cls, f'''// Generated by tools/android_build.py from res/layout/{layout}.xml. Do not edit.
package {PACKAGE}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import {PACKAGE}.R;

public final class {cls} {{
  private final {root_type} rootView;
{''.join(fields)}
  private {cls}(View rootView) {{
    this.rootView = ({root_type}) rootView;
{''.join(assigns)}  }}

  public {root_type} getRoot() {{
    return rootView;
  }}

  public static {cls} inflate(LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate(R.layout.{layout}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  public static {cls} bind(View rootView) {{
    return new {cls}(rootView);
  }}
}}
''')


HILT_ACTIVITY = '''// Generated by tools/android_build.py in the shape of Hilt's @AndroidEntryPoint base. Do not edit.
package {package};

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import jd.online.base.BaseActivity;

public abstract class Hilt_{name} extends BaseActivity implements GeneratedComponentManagerHolder {{
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_{name}() {{
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {{
      @Override
      public void onContextAvailable(Context context) {{
        inject();
      }}
    }});
  }}

  @Override
  protected void onCreate(Bundle savedInstanceState) {{
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {{
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }}
  }}

  @Override
  protected void onDestroy() {{
    super.onDestroy();
    if (savedStateHandleHolder != null) {{
      savedStateHandleHolder.clear();
    }}
  }}

  @Override
  public final Object generatedComponent() {{
    return this.componentManager().generatedComponent();
  }}

  @Override
  public final ActivityComponentManager componentManager() {{
    if (componentManager == null) {{
      synchronized (componentManagerLock) {{
        if (componentManager == null) {{
          componentManager = new ActivityComponentManager(this);
        }}
      }}
    }}
    return componentManager;
  }}

  protected void inject() {{
    if (!injected) {{
      injected = true;
      (({name}_GeneratedInjector) this.generatedComponent()).inject{name}(UnsafeCasts.<{name}>unsafeCast(this));
    }}
  }}

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {{
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }}
}}
'''

HILT_APP = '''// Generated by tools/android_build.py in the shape of Hilt's @HiltAndroidApp base. Do not edit.
package jd.online.app;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }
}
'''


def hilt_bases():
    with open(os.path.join(MAIN, 'java', 'jd', 'online', 'app', 'App_HiltComponents.java')) as f:
        components = f.read()
    activity_c = components[components.index('class ActivityC'):]
    activity_c = activity_c[:activity_c.index('{')]
    imports = {name: package for package, name in re.findall(r'import ([\w.]+)\.(\w+)_GeneratedInjector;', components)}
    for name in re.findall(r'(\w+)_GeneratedInjector', activity_c):
        write_java(imports[name], 'Hilt_' + name, HILT_ACTIVITY.format(package=imports[name], name=name))
    write_java('jd.online.app', 'Hilt_App', HILT_APP)


def main():
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    run_aapt(unpack_aars())
    view_bindings()
    hilt_bases()


if __name__ == '__main__':
    sys.exit(main())
