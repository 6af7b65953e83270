#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do for this app.

1. Unzips the AARs that Maven copied to target/aars/{compile,test} and puts their classes.jar and libs/*.jar
   contents into target/classes (test-only AARs: target/test-classes).
2. Links src/main/res and the AARs' resources with Debian's aapt into target/resources.ap_, with R for the app
   package and every other R package the code reads (one set of ids), and R for each library from its R.txt.
3. Writes target/app-src: src/main/java and stubs/ less the files named in tools/left-out.txt, plus the R sources.
4. Tells Robolectric where the resources APK is (com/android/tools/test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.selravik.inter.ma.com'
OWN_R_PACKAGES = ['com.peldavex.store', 'com.selravik.kompis.base', 'com.selravik.kompis.shoppinglist',
                  'com.selravik.kompis.mcommerce', 'com.selravik.kompis.providers', 'com.selravik.kompis.digitalticket',
                  'com.selravik.kompis.survey', 'com.selravik.kompis.taskrabbit', 'com.selravik.kompis.auth',
                  'com.selravik.kompis.ar', 'com.selravik.kompis.instocksubscription',
                  'com.selravik.kompis.storepicker', 'com.selravik.product', 'com.selravik.vision',
                  'com.selravik.storeapp.scanandshop', 'com.selravik.storeapp.scanandshopprovider']
# R classes of libraries that are not served (their stand-ins live in stubs/) but whose R the code reads
STUB_R_PACKAGES = ['com.exponea.sdk', 'coil.gif']


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def android_all_jar():
    repo = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
    return os.path.join(repo, 'org/robolectric/android-all/15-robolectric-14663667-2/'
                              'android-all-15-robolectric-14663667-2.jar')


def unpack_aars():
    """Unzips each AAR once; returns [(name, dir)] of the compile AARs."""
    out = []
    compile_names = set(os.listdir(os.path.join(T, 'aars/compile')))
    for kind in ('compile', 'test'):
        src = os.path.join(T, 'aars', kind)
        classes = os.path.join(T, 'classes' if kind == 'compile' else 'test-classes')
        for name in sorted(os.listdir(src)):
            if kind == 'test' and name in compile_names:
                continue
            d = os.path.join(T, 'aar', name[:-4])
            stamp = os.path.join(d, '.unpacked')
            if not os.path.exists(stamp):
                shutil.rmtree(d, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(src, name)) as z:
                    z.extractall(d)
                jars = [os.path.join(d, 'classes.jar')] if os.path.exists(os.path.join(d, 'classes.jar')) else []
                libs = os.path.join(d, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
                for j in jars:
                    with zipfile.ZipFile(j) as z:
                        for e in z.namelist():
                            if e.endswith('/') or e.startswith('META-INF/') and not e.startswith('META-INF/services/') and not e.endswith('.kotlin_module'):
                                continue
                            z.extract(e, classes)
                open(stamp, 'w').close()
            if kind == 'compile':
                out.append((name[:-4], d))
    return out


def manifest_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
    return p.group(1) if p else None


def fix_library_res(name, d):
    """Copies a library's res, rewritten where Debian's aapt 10 can't read current AndroidX resources."""
    src = os.path.join(d, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    dst = os.path.join(T, 'aar-res', name)
    if os.path.exists(os.path.join(dst, '.fixed')):
        return dst
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    macros = {}
    for root, _, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2)
    for root, _, files in os.walk(dst):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read()
            o = s
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr ([^>]*\bname="android:[^>]*)>', lambda m: '<attr ' + re.sub(r'\s*format="[^"]*"', '', m.group(1)) + '>', s)
            s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            if os.path.basename(root).startswith('layout'):
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)
    open(os.path.join(dst, '.fixed'), 'w').close()
    return dst


def android_attr_stub():
    """A package named android giving attributes and colours newer than framework-res.apk (API 29) their real ids."""
    apk = os.path.join(T, 'android-stub.apk')
    if os.path.exists(apk):
        return apk
    dump = run(['aapt', 'dump', 'resources', FRAMEWORK])
    d = os.path.join(T, 'android-stub')
    os.makedirs(os.path.join(d, 'res/values'), exist_ok=True)
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, 'res/values/public.xml'), 'w') as f:
        f.write('<resources>\n')
        for t, decl in (('attr', '<attr name="{}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>'),
                        ('color', '<color name="{}">#ff000000</color>')):
            known = set(re.findall(r' android:\^?' + t + r'(?:-private)?/(\w+):', dump))
            for n, v in re.findall(r'public static final int (\w+) = (\d+);',
                                   run(['javap', '-classpath', android_all_jar(), '-constants', 'android.R$' + t])):
                if n not in known:
                    f.write('  ' + decl.format(n) + f'\n  <public type="{t}" name="{n}" id="0x{int(v):08x}"/>\n')
        f.write('</resources>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-I', FRAMEWORK, '-F', apk])
    return apk


def merged_assets(aars):
    d = os.path.join(T, 'assets')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
    for src in [os.path.join(ROOT, 'src/main/assets')] + [os.path.join(a, 'assets') for _, a in aars]:
        if os.path.isdir(src):
            shutil.copytree(src, d, dirs_exist_ok=True)
    return d


def link(aars):
    res_dirs, libs = [], []
    for name, d in aars:
        r = fix_library_res(name, d)
        if r:
            res_dirs.append(r)
        pkg = manifest_package(d)
        if pkg and os.path.exists(os.path.join(d, 'R.txt')):
            libs.append((pkg, os.path.join(d, 'R.txt')))
    gen = os.path.join(T, 'r-src')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(os.path.join(T, 'aapt-r'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-I', android_attr_stub(),
           '-A', merged_assets(aars), '-J', os.path.join(T, 'aapt-r'), '--output-text-symbols', T, '-F', os.path.join(T, 'resources.ap_'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    run(cmd)
    return gen, libs


def write_r(gen, pkg, entries, table):
    types = {}
    for t, n in sorted(entries):
        jtype, value = table[(t, n)]
        types.setdefault(t, []).append(f'    public static final {jtype} {n} = {value};')
    out = os.path.join(gen, *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'/* Generated by tools/prepare.py from the linked resources. */\npackage {pkg};\n\npublic final class R {{\n')
        for t, fields in sorted(types.items()):
            f.write(f'  public static final class {t} {{\n' + '\n'.join(fields) + '\n  }\n')
        f.write('}\n')


def r_classes(gen, libs):
    """R of each library package from its R.txt, and of each own package: the app's own resources and every
    resource the sources name; all with the ids of the linked table (aapt's R.txt)."""
    table = {}
    for line in open(os.path.join(T, 'R.txt'), encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        table[(parts[1], parts[2])] = (parts[0], parts[3])
    from_libraries = set()
    done = set(OWN_R_PACKAGES + STUB_R_PACKAGES + [APP_PACKAGE])
    for pkg, rtxt in libs:
        entries = set()
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in table:
                entries.add((parts[1], parts[2]))
        from_libraries |= entries
        if pkg not in done:
            done.add(pkg)
            write_r(gen, pkg, entries, table)
    named = set()
    types = '|'.join(sorted({t for t, _ in table}))
    for top in ('src/main/java', 'stubs'):
        for root, _, files in os.walk(os.path.join(ROOT, top)):
            for f in files:
                if f.endswith(('.java', '.kt')):
                    src = open(os.path.join(root, f), encoding='utf-8').read()
                    for t, n in re.findall(r'R\s*\.\s*(' + types + r')\s*\.\s*(\w+)', src):
                        named.add((t, n))
                        named.add((t, re.sub(r'_\w+$', '', n)) if t == 'styleable' else (t, n))
    own = (set(table) - from_libraries) | (named & set(table))
    for pkg in OWN_R_PACKAGES + STUB_R_PACKAGES + [APP_PACKAGE]:
        write_r(gen, pkg, own, table)


def source_tree(gen):
    """target/app-src: symbolic links to each compiled source, and the generated R."""
    left_out = set()
    for line in open(os.path.join(ROOT, 'tools/left-out.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            left_out.add(line)
    dst = os.path.join(T, 'app-src')
    shutil.rmtree(dst, ignore_errors=True)
    for top in ('src/main/java', 'stubs'):
        base = os.path.join(ROOT, top)
        for root, _, files in os.walk(base):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), base)
                if f.endswith(('.java', '.kt')) and rel not in left_out and not (top == 'stubs' and rel.startswith('backend' + os.sep)):
                    os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                    os.symlink(os.path.join(root, f), os.path.join(dst, rel))
    shutil.copytree(gen, dst, dirs_exist_ok=True)


def main():
    aars = unpack_aars()
    gen, libs = link(aars)
    r_classes(gen, libs)
    source_tree(gen)
    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=' + os.path.join(T, 'resources.ap_') + '\n')


if __name__ == '__main__':
    main()
