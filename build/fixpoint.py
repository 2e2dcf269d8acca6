#!/usr/bin/env python3
"""Finds the first-commit files that compile: compiles src/main/java less build/excluded.txt (and stubs/sdk) with
build/kc.sh, adds every file that has an error to build/excluded.txt, and repeats until nothing fails; then does the
same for the Java files with javac. Run after a part brings files in (remove them from build/excluded.txt first)."""
import os, re, subprocess, sys, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
exf = os.path.join(root, 'build/excluded.txt')

def files(d):
    return sorted(os.path.relpath(os.path.join(p, f), root) for p, _, fs in os.walk(d) for f in fs
                  if f.endswith(('.kt', '.java')))

def excluded():
    return {l.strip() for l in open(exf) if l.strip() and not l.startswith('#')}

def save(ex):
    head = [l for l in open(exf) if l.startswith('#')]
    open(exf, 'w').write(''.join(head) + ''.join(e + '\n' for e in sorted(ex)))

def failing(log, kept):
    bad = set()
    for m in re.finditer(r'^(?:' + re.escape(root) + r'/)?((?:src|stubs)/[^:\s]+\.(?:kt|java)):\d+:\d+: error', log, re.M):
        bad.add(m.group(1))
    for m in re.finditer(r'^(\S+\.java):\d+: error', log, re.M):
        bad.add(os.path.relpath(os.path.abspath(m.group(1)), root))
    for m in re.finditer(r'While analysing (\S+\.kt)', log):
        bad.add(os.path.relpath(m.group(1), root))
    return bad & kept

def run(cmd, args):
    with tempfile.NamedTemporaryFile('w', suffix='.args', delete=False) as a:
        a.write('\n'.join(args))
    r = subprocess.run(cmd + ['@' + a.name], cwd=root, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr

def main():
    out = os.path.join(root, 'target/fixpoint')
    os.environ['KC_OUT'] = out
    os.environ['KC_NOAPP'] = '1'
    stubs = files(os.path.join(root, 'stubs/sdk'))
    while True:
        ex = excluded()
        kept = {f for f in files(src) if os.path.relpath(f, 'src/main/java') not in ex}
        code, log = run(['bash', 'build/kc.sh', '-language-version', '1.9'], sorted(kept) + stubs)
        if code == 0:
            java = [f for f in sorted(kept) + stubs if f.endswith('.java')]
            cp = subprocess.run(['bash', 'build/kc.sh', '--classpath'], cwd=root, capture_output=True, text=True).stdout.strip()
            code, log = run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', out + '/java',
                             '-cp', out + ':' + cp], java)
        bad = failing(log, kept)
        print(len(kept), 'kept,', len(bad), 'failing', flush=True)
        if code == 0 and not bad:
            return
        if not bad:
            sys.exit('no file named in the errors:\n' + log[-3000:])
        save(ex | {os.path.relpath(f, 'src/main/java') for f in bad})

main()
