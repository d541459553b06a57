#!/usr/bin/env python3
# Recomputes pom.xml's exclusion list: every file of src/main/java that compiles (javac and kotlinc, to a
# fixed point) is in, the rest is listed, first-commit files first, then new ones. Run from the project
# root after `mvn -q generate-sources` (it needs target/classes with the AAR classes and the R sources).
# ROOT (default: this checkout) and W (scratch folder) may be set in the environment.
import subprocess, re, os, glob, sys
ROOT = os.environ.get('ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__)))); W = os.environ.get('W', '/tmp/excl'); os.chdir(ROOT)
os.makedirs(W, exist_ok=True)
if not os.path.exists(W + '/cp.txt'):
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + W + '/cp.txt'], capture_output=True)
M = os.path.expanduser('~/.m2/repository/')
kcp = ':'.join(glob.glob(M+'org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar') + glob.glob(M+'org/jetbrains/kotlin/kotlin-stdlib/2.2.21/*.jar') +
    glob.glob(M+'org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar') + glob.glob(M+'org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar') +
    glob.glob(M+'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar') + glob.glob(M+'org/jetbrains/intellij/deps/trove4j/*/*.jar') +
    glob.glob(M+'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar') + glob.glob(M+'org/jetbrains/annotations/13.0/*.jar'))
cp = [c for c in open(W + '/cp.txt').read().strip().split(':') if not c.endswith('.aar')] + ['target/classes']
def find(pat): return sorted(subprocess.run(pat, shell=True, capture_output=True, text=True).stdout.split())
allj = find("find src/main/java -name '*.java'")
allk = find("find src/main/java -name '*.kt'")
extra = find("find stubs target/generated-sources/r -name '*.java'")
exj, exk = set(), set()
def kotlin(js=None):
    ks = [f for f in allk if f not in exk]
    if not ks: return set()
    js = js or [f for f in allj if f not in exj]
    subprocess.run('rm -rf '+W+'/kout', shell=True)
    r = subprocess.run(['java','-Xmx4g','-cp',kcp,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-nowarn','-jvm-target','17','-d',W+'/kout','-cp',':'.join(cp)] + ks + js + extra, capture_output=True, text=True)
    bad = set(); open(W + '/kotlin.log', 'w').write(r.stderr + r.stdout)
    for line in (r.stderr+r.stdout).splitlines():
        m = re.match(r'(?:error: )?(?:file://)?(/[^:]+\.(?:kt|java)|src/[^:]+\.(?:kt|java)):\d+:\d+:? ?(?:error)?', line)
        if m and ('error' in line): bad.add(os.path.relpath(m.group(1)))
    if r.returncode != 0 and not bad:
        print(r.stderr[-3000:]); sys.exit(1)
    return bad
def javac_errors(files):
    # the files with javac errors when the given sources are compiled together
    open(W + '/srcs', 'w').write('\n'.join(files))
    subprocess.run('rm -rf ' + W + '/out; mkdir -p ' + W + '/out ' + W + '/kout', shell=True)
    r = subprocess.run(['javac','-nowarn','-proc:none','-implicit:none','-Xmaxerrs','100000','-d',W+'/out','-cp',':'.join(cp + [W+'/kout']),'@'+W+'/srcs'], capture_output=True, text=True)
    bad = set(os.path.relpath(m.group(1)) for m in (re.match(r'(.+?\.java):\d+: error:', l) for l in r.stderr.splitlines()) if m)
    if bad & set(extra):
        # stubs/ and R are always compiled: an error there is to be mended, not excluded
        print('errors in stubs/generated:', bad & set(extra)); print(r.stderr[:2000]); sys.exit(1)
    return bad
def java():
    return javac_errors([f for f in allj if f not in exj] + extra)
def shrink():
    global exj, exk
    while True:
        while True:
            b = kotlin(); print('kotlin bad', len(b), flush=True)
            if not b: break
            exk |= set(x for x in b if x.endswith('.kt')); exj |= set(x for x in b if x.endswith('.java') and x in allj)
            if not [x for x in b if x.endswith('.kt') or x in allj]: print('kotlin errors outside sources:', b); break
        changed = False
        while True:
            b = java(); print('java bad', len(b), flush=True)
            if not b: break
            exj |= b; changed = True
        if not changed or not [f for f in allk if f not in exk]: break
def own_errors():
    # files that fail even with every file present: the rest of the excluded ones only wait on each other.
    # The Kotlin files are compiled first against every Java file, so that a Java <-> Kotlin cycle can come in.
    global exk
    keep = exk; exk = set()
    while True:
        b = set(x for x in kotlin(allj) if x.endswith('.kt'))
        if not b or b <= exk: break
        exk |= b
    bad = javac_errors(allj + extra) | exk; exk = keep
    return bad
shrink()
while True:
    # a cycle of files that only wait on each other is never let in by shrinking: try them all at once
    retry = (exj | exk) - own_errors()
    if not retry: break
    before = (set(exj), set(exk)); exj -= retry; exk -= retry; shrink()
    if len(exj) + len(exk) >= len(before[0]) + len(before[1]): exj, exk = before; break
ex = sorted(f.replace('src/main/java/','') for f in exj | exk)
print(len(allj)-len(exj), 'java in,', len(allk)-len(exk), 'kotlin in,', len(ex), 'excluded')
s = open('pom.xml').read()
try:
    first = set(subprocess.run(['git','ls-tree','-r','--name-only',subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]],capture_output=True,text=True).stdout.split())
except IndexError:
    first = set('src/main/java/' + f for f in ex)
old = [f for f in ex if 'src/main/java/' + f in first]; new = [f for f in ex if 'src/main/java/' + f not in first]
body = ',\n      '.join(old) + (',\n      <!-- new files, waiting on missing types -->\n      ' + ',\n      '.join(new) if new else '')
s = re.sub(r'<excluded.files>.*?</excluded.files>', '<excluded.files>\n      ' + body + '\n    </excluded.files>', s, flags=re.S)
open('pom.xml','w').write(s)
open(W+'/excluded.txt','w').write('\n'.join(ex))
