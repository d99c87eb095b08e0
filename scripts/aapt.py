#!/usr/bin/env python3
# Runs Debian's aapt over src/main/res and the res of every AAR: writes R sources for the app and
# each library package (target/generated-sources/r), target/resources.ap_ and the
# test_config.properties Robolectric reads. Library res are copied and given small text patches
# aapt 10 needs; API 31+ framework names come from a small overlay "android" package whose ids are
# read from android-all.  Usage: aapt.py <basedir> <android-all.jar>
import os, re, shutil, subprocess, sys, zipfile

base, android_all = sys.argv[1], sys.argv[2]
T = os.path.join(base, 'target')
FW = '/usr/share/android-framework-res/framework-res.apk'
APP = 'com.dalvetro.nebulabuds'
# The public framework resources of android-all (SDK 35) that the API 29 framework-res lacks go into
# a small overlay "android" package, with their real ids, for these types and values:
OVERLAY = {'attr': '<attr name="%s"/>', 'color': '<color name="%s">#ff000000</color>',
           'dimen': '<dimen name="%s">0dp</dimen>', 'integer': '<integer name="%s">0</integer>',
           'string': '<string name="%s"></string>', 'drawable': '<drawable name="%s">#00000000</drawable>',
           'id': '<item type="id" name="%s"/>'}

def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt.py: failed: %s\n%s%s' % (' '.join(cmd[:3]), r.stdout[-20000:], r.stderr[-20000:]))
    return r.stdout

def aars():
    for line in open(os.path.join(T, 'aars.txt')):
        m = re.match(r'\s*([^:\s]+):([^:]+):aar:([^:]+):(\w+):(\S+?\.aar)', line)
        if m and m.group(4) != 'test':
            yield m.group(1) + '.' + m.group(2), m.group(5)

def patch_res(src, dst):
    shutil.copytree(src, dst)
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(dst) for f in fs if f.endswith('.xml')]
    for p in files:
        for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[n] = v.strip()
    for p in files:
        s = t = open(p, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            s = re.sub(r'<id name=', '<item type="id" name=', s).replace('</id>', '</item>')
            s = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
            s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        if os.path.basename(os.path.dirname(p)).startswith('layout'):
            s = s.replace('"@id/', '"@+id/')
        while '@macro/' in s:
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        if s != t:
            open(p, 'w', encoding='utf-8').write(s)

def order(libs):
    # dependents first: a library's res come before the res of the libraries its POM names
    deps = {}
    for name, path in libs:
        pom = open(path[:-4] + '.pom', encoding='utf-8').read()
        pom = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', pom, flags=re.S)
        deps[name] = [g + '.' + a for g, a in re.findall(
            r'<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', pom)]
    done, out = set(), []
    def visit(n):
        if n in done or n not in deps:
            return
        done.add(n)
        for d in deps[n]:
            visit(d)
        out.append(n)
    for n in sorted(deps):
        visit(n)
    return out[::-1]

def overlay():
    d = os.path.join(T, 'aapt/overlay')
    os.makedirs(os.path.join(d, 'res/values'))
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    old = set(re.findall(r'spec resource 0x\w+ android:(\w+/[\w.]+)', run(['aapt', 'dump', 'resources', FW])))
    javap = run(['javap', '-constants', '-cp', android_all] + ['android.R$' + t for t in OVERLAY])
    lines = []
    for part in javap.split('class android.R$')[1:]:
        typ = part.split()[0]
        for n, v in re.findall(r'int (\w+) = (\d+);', part):
            if typ + '/' + n not in old:
                lines.append(OVERLAY[typ] % n)
                lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (typ, n, int(v)))
    open(os.path.join(d, 'res/values/public.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    apk = os.path.join(T, 'aapt/overlay.apk')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'), '-F', apk])
    return apk

shutil.rmtree(os.path.join(T, 'aapt'), ignore_errors=True)
gen = os.path.join(T, 'generated-sources/r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
if not os.path.exists(manifest):  # none yet: a bare one, so that R can be made
    manifest = os.path.join(T, 'aapt/AndroidManifest.xml')
    open(manifest, 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>\n' % APP)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', manifest, '-I', FW, '-I', overlay()]
patch_res(os.path.join(base, 'src/main/res'), os.path.join(T, 'aapt/res', APP))
cmd += ['-S', os.path.join(T, 'aapt/res', APP)]
libs, packages = dict(aars()), []
for name in order(libs.items()):
    d = os.path.join(T, 'aar/main', name)
    res, rtxt = os.path.join(d, 'res'), os.path.join(d, 'R.txt')
    if os.path.isdir(res) and os.listdir(res):
        patch_res(res, os.path.join(T, 'aapt/res', name))
        cmd += ['-S', os.path.join(T, 'aapt/res', name)]
    if os.path.exists(rtxt) and os.path.getsize(rtxt):
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        if pkg not in packages and pkg != APP:
            packages.append(pkg)
assets = os.path.join(base, 'src/main/assets')
# aapt 10 refuses asset names outside ASCII (the wake-word tables): they are zipped in after it
unnamed = [n for n in os.listdir(assets) if not n.isascii()] if os.path.isdir(assets) else []
if os.path.isdir(assets):
    shutil.copytree(assets, os.path.join(T, 'aapt/assets'), ignore=lambda d, names: unnamed)
    cmd += ['-A', os.path.join(T, 'aapt/assets')]
cmd += ['--custom-package', APP, '--extra-packages', ':'.join(packages + ['com.galnodor.otalib']), '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
run(cmd)
with zipfile.ZipFile(os.path.join(T, 'resources.ap_'), 'a') as apk:
    for n in unnamed:
        apk.write(os.path.join(assets, n), 'assets/' + n)
cfg = os.path.join(T, 'test-classes/com/android/tools')
os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, 'test_config.properties'), 'w').write(
    'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (
        os.path.join(T, 'resources.ap_'), manifest, APP))
print('aapt.py: R for %s and %d library packages' % (APP, len(packages)))
