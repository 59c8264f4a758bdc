#!/usr/bin/env python3
"""Compiles the app's sources outside Maven, to find what compiles (a tool of the build, not of the app).

  python3 build-tools/compile-check.py                 compile what the build compiles now; list the errors per file
  python3 build-tools/compile-check.py FILE...         the same, with FILE... taken in too (paths under src/main/java)
  python3 build-tools/compile-check.py --shrink --dry  the same, writing only a list in the --out folder
  python3 build-tools/compile-check.py --shrink        find the largest set of src/main/java that compiles, by dropping
                                                       the failing files until none fails; rewrite build-tools/exclude.txt
Needs one `mvn generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt` first (it fills
target/classes with the AAR classes and target/res-flat with their compiled resources). Works in its own folder
(--out, default a new temporary one), so several can run at once.
"""
import argparse, glob, os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
EXCL = os.path.join(ROOT, 'build-tools/exclude.txt')
FW = '/usr/share/android-framework-res/framework-res.apk'
M2 = os.path.expanduser('~/.m2/repository')
ERR = re.compile(r'^(\S+\.(?:java|kt)):(\d+):(?:\d+:)? error: (.*)$|^e: file://(/[^:]+\.kt):(\d+):\d+ (.*)$')


def rel(p):
    return os.path.relpath(p, SRC)


def read_excludes():
    if not os.path.exists(EXCL):
        return set()
    return {l.strip() for l in open(EXCL) if l.strip() and not l.startswith('#')}


def all_sources():
    out = []
    for ext in ('java', 'kt'):
        out += [rel(p) for p in glob.glob(os.path.join(SRC, '**/*.' + ext), recursive=True)]
    return sorted(out)


def stub_sources():
    out = []
    for ext in ('java', 'kt'):
        out += [p for p in glob.glob(os.path.join(ROOT, 'stubs/**/*.' + ext), recursive=True)
                if '/stubs/crm-server/' not in p]
    return sorted(out)


def make_r(out):
    """The app's R (and the libraries') from the current res/, in out/r."""
    rdir = os.path.join(out, 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    args = ['aapt2', 'link', '-o', os.path.join(out, 'res.ap_'), '-I', FW,
            '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '--auto-add-overlay']
    for z in sorted(glob.glob(os.path.join(ROOT, 'target/res-flat/*.zip'))):
        args += ['-R', z]
    res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(res):
        z = os.path.join(out, 'app-res.zip')
        r = subprocess.run(['aapt2', 'compile', '--dir', res, '-o', z], capture_output=True, text=True)
        if r.returncode:
            sys.exit('aapt2 compile failed:\n' + r.stderr[-5000:])
        args += ['-R', z]
    ids = os.path.join(ROOT, 'build-tools/stable-ids.txt')
    if os.path.exists(ids):
        args += ['--stable-ids', ids]
    pk = set()
    for m in glob.glob(os.path.join(ROOT, 'target/aar/*/AndroidManifest.xml')):
        g = re.search(r'package="([^"]+)"', open(m, encoding='utf-8', errors='replace').read())
        if g:
            pk.add(g.group(1))
    pk.add('com.jarek.library')
    args += ['--java', rdir, '--extra-packages', ':'.join(sorted(pk))]
    r = subprocess.run(args, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt2 link failed:\n' + r.stderr[-5000:])
    # the project keeps its own com.zentario.mobile.Manifest: not the one aapt2 writes
    return [p for p in glob.glob(os.path.join(rdir, '**/*.java'), recursive=True)
            if not p.endswith('com/zentario/mobile/Manifest.java')]


def kotlin_cp():
    jars = []
    for a in ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-reflect',
              'kotlin-daemon-embeddable'):
        jars += glob.glob(f'{M2}/org/jetbrains/kotlin/{a}/2.2.21/*-2.2.21.jar')
    jars += glob.glob(f'{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar')
    jars += glob.glob(f'{M2}/org/jetbrains/intellij/deps/trove4j/*/*.jar')
    jars += glob.glob(f'{M2}/org/jetbrains/annotations/13.0/*.jar')
    jars += glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar')
    return ':'.join(j for j in jars if not j.endswith('-sources.jar'))


def compile_once(out, files, rsrc, cp):
    """Returns {relative file: [errors]} ('' for files outside src/main/java)."""
    errs = {}
    stubs = stub_sources()
    java = [os.path.join(SRC, f) for f in files if f.endswith('.java')] + [s for s in stubs if s.endswith('.java')] + rsrc
    kts = [os.path.join(SRC, f) for f in files if f.endswith('.kt')] + [s for s in stubs if s.endswith('.kt')]
    kout = os.path.join(out, 'kotlin-classes')
    shutil.rmtree(kout, ignore_errors=True)
    os.makedirs(kout)
    if kts:
        lst = os.path.join(out, 'kt-args.txt')
        with open(lst, 'w') as f:
            f.write('\n'.join(kts + java))
        r = subprocess.run(['java', '-Xmx3g', '-cp', kotlin_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-d', kout,
                            '-Xnullability-annotations=@android.annotation:warn',
                            '-cp', cp, '@' + lst], capture_output=True, text=True)
        collect(r.stdout + r.stderr, errs)
        if r.returncode and not errs:
            sys.exit('kotlinc failed:\n' + (r.stdout + r.stderr)[-5000:])
        if errs:
            return errs
    cls = os.path.join(out, 'classes')
    shutil.rmtree(cls, ignore_errors=True)
    os.makedirs(cls)
    lst = os.path.join(out, 'javac-args.txt')
    with open(lst, 'w') as f:
        f.write('\n'.join('"%s"' % p for p in java))
    r = subprocess.run(['javac', '-J-Xmx6g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                        '--release', '17', '-Xdiags:compact', '-d', cls, '-cp', cp + ':' + kout, '@' + lst],
                       capture_output=True, text=True)
    collect(r.stdout + r.stderr, errs)
    if r.returncode and not errs:
        sys.exit('javac failed:\n' + (r.stdout + r.stderr)[-5000:])
    return errs


def collect(text, errs):
    last = None
    for line in text.splitlines():
        m = ERR.match(line)
        if not m:
            if last is not None and line.strip().startswith('symbol:'):
                last[-1] += ' (' + ' '.join(line.split()[1:]) + ')'
            continue
        path = os.path.join(ROOT, m.group(1) or m.group(4))
        key = rel(path) if path.startswith(SRC + '/') else path
        last = errs.setdefault(key, [])
        last.append('%s: %s' % (m.group(2) or m.group(5), m.group(3) or m.group(6)))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('files', nargs='*')
    ap.add_argument('--shrink', action='store_true')
    ap.add_argument('--dry', action='store_true', help='with --shrink: print what would be left out, write nothing')
    ap.add_argument('--out')
    ap.add_argument('--max', type=int, default=8, help='errors shown per file')
    a = ap.parse_args()
    out = a.out or tempfile.mkdtemp(prefix='cc-')
    os.makedirs(out, exist_ok=True)
    cp = open(os.path.join(ROOT, 'target/classpath.txt')).read().strip()
    aarcls = os.path.join(out, 'aar-classes')
    if not os.path.isdir(aarcls):
        os.makedirs(aarcls)
        for j in glob.glob(os.path.join(ROOT, 'target/aar-jars/*.jar')):
            subprocess.run(['unzip', '-qq', '-o', j, '-d', aarcls])
    cp = cp + ':' + aarcls
    rsrc = make_r(out)
    every = all_sources()
    if a.shrink:
        files = set(every)
    else:
        files = set(every) - read_excludes()
        files |= {f[len('src/main/java/'):] if f.startswith('src/main/java/') else f for f in a.files}
    rounds = 0
    while True:
        rounds += 1
        errs = compile_once(out, sorted(files), rsrc, cp)
        outside = {k: v for k, v in errs.items() if k not in files}
        bad = {k: v for k, v in errs.items() if k in files}
        print('round %d: %d files, %d with errors, %d outside src/main/java with errors'
              % (rounds, len(files), len(bad), len(outside)), flush=True)
        if outside:
            for k, v in sorted(outside.items()):
                print('  %s\n    ' % k + '\n    '.join(v[:a.max]))
            if a.shrink and not a.dry:
                sys.exit('stand-ins or generated files fail to compile: mend them first')
        if not a.shrink or not bad:
            break
        files -= set(bad)
    if a.shrink and a.dry:
        print('would leave out %d of %d files:' % (len(every) - len(files), len(every)))
        print(''.join(p + '\n' for p in sorted(set(every) - files)), file=open(os.path.join(out, 'left-out.txt'), 'w'))
        print('(list in %s/left-out.txt)' % out)
    elif a.shrink:
        with open(EXCL, 'w') as f:
            f.write(''.join(p + '\n' for p in sorted(set(every) - files)))
        print('exclude list: %d of %d files left out' % (len(every) - len(files), len(every)))
    else:
        for k, v in sorted(bad.items()):
            print('%s\n    ' % k + '\n    '.join(v[:a.max]))
        print('%d files with errors' % len(bad))
    print('output in', out)


if __name__ == '__main__':
    main()
