#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin): python3 build/prepare.py TARGET

1. links src/main/java less left-out.txt (or the list that $LEFT_OUT names), and stubs/java, into
   TARGET/build-sources, the tree that kotlinc and javac compile;
2. unzips each AAR's classes.jar and libs/*.jar into TARGET/classes (test-only AARs into TARGET/test-classes);
3. links src/main/res with every AAR's res/ through Debian's aapt into TARGET/resources.ap_ and the R classes
   in TARGET/generated-sources/r, and writes Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target'))
SRC = os.path.join(ROOT, 'src/main/java')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
RES = os.path.join(ROOT, 'src/main/res')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))
# R packages of the SDK that the code imports and that the tree does not hold as R.java
SDK_R_PACKAGES = ['com.dranotix.tickets', 'com.dranotix.prepurchase', 'com.dranotix.retail',
                  'com.dranotix.presence', 'com.dranotix.mobile.discovery']


def left_out():
    names = set()
    with open(os.environ.get('LEFT_OUT') or os.path.join(ROOT, 'left-out.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                names.add(line)
    return names


def link_sources():
    """src/main/java less the list, and stubs/java, into TARGET/build-sources; a line of the list may also name
    a file by its path from the project's root (src/main/java/... or stubs/java/...)"""
    out = os.path.join(TARGET, 'build-sources')
    shutil.rmtree(out, ignore_errors=True)
    skip = left_out()
    for base in (SRC, os.path.join(ROOT, 'stubs', 'java')):
        for dirpath, _, files in os.walk(base):
            for name in files:
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, base)
                if rel in skip or os.path.relpath(path, ROOT) in skip or not name.endswith(('.java', '.kt')):
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)


def unzip_jar(data, dest):
    with zipfile.ZipFile(data) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or re.search(r'META-INF/[^/]+\.(SF|RSA|DSA)$', name):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            if name.startswith('META-INF/services/') and os.path.exists(path):
                have = open(path, 'rb').read()
                new = z.read(info)
                if new not in have:
                    open(path, 'ab').write(b'\n' + new)
                continue
            with open(path, 'wb') as f:
                f.write(z.read(info))


def unzip_aars():
    """-> [(aar dir, package)] of every AAR, unpacked once under TARGET/aar/"""
    main = {os.path.basename(p) for p in glob.glob(os.path.join(TARGET, 'aars', '*.aar'))}
    result = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars-all', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(TARGET, 'aar', name)
        stamp = os.path.join(d, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            dest = os.path.join(TARGET, 'classes' if name + '.aar' in main else 'test-classes')
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    unzip_jar(jar, dest)
            fix_res(os.path.join(d, 'res'))
            open(stamp, 'w').close()
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
        result.append((d, m.group(1)))
    return result


def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)


def fix_res(res):
    """what this aapt rejects in library resources: <id name="x"/> (written <item type="id" name="x"/>),
    <macro> (its uses get its value), an attr named twice in one declare-styleable, a format given to a
    framework attr, a fraction written as <dimen>, and @id/x used in one file before the layout that declares @+id/x (declared in values)"""
    paths = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for path in paths:
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for path in paths:
        ids.update(re.findall(r'"@\+id/(\w+)"', open(path, encoding='utf-8').read()))
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'prepare_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    for path in paths:
        text = open(path, encoding='utf-8').read()
        fixed = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
            fixed = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)
            fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', fixed)
            fixed = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_styleable, fixed, flags=re.S)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
            fixed = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', fixed)
        if macros:
            fixed = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), fixed)
        if fixed != text:
            open(path, 'w', encoding='utf-8').write(fixed)


def framework_newer():
    """{(type, name): id} of the framework entries that android-all's android.R has and framework-res.apk lacks"""
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    old = set(re.findall(r'spec resource 0x\w+ android:(\w+)/(\w+):', dump))
    newer = {}
    for t in ('attr', 'color', 'dimen', 'style', 'string', 'integer', 'bool', 'drawable', 'id'):
        out = subprocess.run(['javap', '-constants', '-classpath', ANDROID_ALL[0], 'android.R$' + t],
                             capture_output=True, text=True).stdout
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
            if (t, m.group(1)) not in old:
                newer[(t, m.group(1))] = int(m.group(2)) & 0xffffffff
    return newer


def framework_standin():
    """an 'android' package that declares, at their real ids, the framework entries newer than framework-res.apk"""
    d = os.path.join(TARGET, 'framework-standin')
    apk = os.path.join(d, 'standin.apk')
    if os.path.exists(apk):
        return apk
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    values = {'attr': '<attr name="{}" format="reference|color|float|dimension|integer|boolean|string|enum|flags"/>',
              'color': '<color name="{}">#ff000000</color>', 'dimen': '<dimen name="{}">0dp</dimen>',
              'style': '<style name="{}"/>', 'string': '<string name="{}"></string>', 'integer': '<integer name="{}">0</integer>',
              'bool': '<bool name="{}">false</bool>', 'drawable': '<drawable name="{}">#00000000</drawable>',
              'id': '<item type="id" name="{}"/>'}
    lines = []
    for (t, n), i in sorted(framework_newer().items()):
        lines.append(values[t].format(n))
        lines.append(f'<public type="{t}" name="{n}" id="0x{i:08x}"/>')
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-F', apk], check=True)
    return apk


def app_package():
    text = open(os.path.join(SRC, 'com/belvolio/mobile/android/sba/BuildConfig.java')).read()
    return re.search(r'APPLICATION_ID = "([^"]+)"', text).group(1)


def run_aapt(aars):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    symbols = os.path.join(TARGET, 'r-symbols')
    res_dirs = [RES] + [os.path.join(d, 'res') for d, _ in aars if os.path.isdir(os.path.join(d, 'res'))]
    key = hashlib.sha1()
    for r in res_dirs + [MANIFEST]:
        for dirpath, _, files in os.walk(r) if os.path.isdir(r) else [(os.path.dirname(r), [], [os.path.basename(r)])]:
            for n in sorted(files):
                p = os.path.join(dirpath, n)
                key.update(f'{p}:{os.path.getmtime(p)}'.encode())
    stamp = os.path.join(TARGET, 'aapt.stamp')
    if os.path.exists(stamp) and open(stamp).read() == key.hexdigest() and os.path.isdir(gen):
        return
    shutil.rmtree(gen, ignore_errors=True)
    shutil.rmtree(symbols, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols)
    pkg = app_package()
    held = {os.path.dirname(os.path.relpath(p, SRC)).replace('/', '.') for p in glob.glob(os.path.join(SRC, '**/R.java'), recursive=True)}
    extra = [p for p in SDK_R_PACKAGES if p not in held and p != pkg]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', framework_standin(), '-I', FRAMEWORK, '--custom-package', pkg, '--extra-packages', ':'.join(extra),
            '--output-text-symbols', symbols, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_')]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write('\n'.join(l for l in p.stderr.splitlines() if 'ResourceType W' not in l))
        sys.exit('aapt failed')
    library_r(aars, os.path.join(symbols, 'R.txt'), gen, {pkg} | set(extra) | held)
    with open(stamp, 'w') as f:
        f.write(key.hexdigest())


def library_r(aars, app_symbols, gen, done):
    """an R for each library package, with only the names of its own R.txt and the app's ids"""
    values = {}
    for line in open(app_symbols):
        kind, t, name, value = line.rstrip('\n').split(' ', 3)
        values[(t, name)] = (kind, value)
    for d, package in aars:
        rtxt = os.path.join(d, 'R.txt')
        if package in done or not os.path.exists(rtxt):
            continue
        done.add(package)
        types = {}
        for line in open(rtxt):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                types.setdefault(parts[1], []).append(parts[2])
        out = [f'package {package};', '', 'public final class R {']
        for t in sorted(types):
            out.append(f'  public static final class {t} {{')
            for name in sorted(set(types[t])):
                kind, value = values[(t, name)]
                java = 'int[]' if kind == 'int[]' else 'int'
                out.append(f'    public static final {java} {name} = {value};')
            out.append('  }')
        out.append('}')
        path = os.path.join(gen, *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('\n'.join(out) + '\n')


def test_config():
    d = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n'
                f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
                f'android_custom_package={app_package()}\n')


if __name__ == '__main__':
    link_sources()
    aars = unzip_aars()
    run_aapt(aars)
    test_config()
