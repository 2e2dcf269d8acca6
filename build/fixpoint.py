#!/usr/bin/env python3
"""Finds the first-commit files that compile: compiles src/main/java less build/excluded.txt (and stubs/sdk) with
build/kc.sh, adds every file that has an error to build/excluded.txt, and repeats until nothing fails; then does the
same for the Java files with javac. Run after a part brings files in (remove them from build/excluded.txt first).
The excluded files are tried again each run (all but the spare copies listed after the SPARES line, which the build
keeps out though they may compile), so what compiles now comes in. A file kept in the build is only moved out once
no excluded file is being tried: an error there may come from a file tried beside it."""
import os, re, subprocess, sys, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
exf = os.path.join(root, 'build/excluded.txt')
SPARES = '# Spare copies'

def files(d):
    return sorted(os.path.relpath(os.path.join(p, f), root) for p, _, fs in os.walk(d) for f in fs
                  if f.endswith(('.kt', '.java')))

def read():
    """The header, the excluded files and the spare copies of build/excluded.txt."""
    head, ex, spares, part = [], set(), set(), None
    for line in open(exf):
        if line.startswith('#'):
            if line.startswith(SPARES):
                part = line
            elif part is None:
                head.append(line)
        elif line.strip():
            (spares if part else ex).add(line.strip())
    return head, ex, spares, part

def save(ex):
    head, _, spares, part = read()
    text = ''.join(head) + ''.join(e + '\n' for e in sorted(ex - spares))
    if part:
        text += part + ''.join(e + '\n' for e in sorted(spares))
    open(exf, 'w').write(text)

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
    rel = lambda f: os.path.relpath(f, 'src/main/java')
    _, ex, spares, _ = read()
    # The excluded files tried again: each one that fails goes back out.
    tried = {f for f in files(src) if rel(f) in ex and rel(f) not in spares}
    while True:
        _, ex, spares, _ = read()
        built = {f for f in files(src) if rel(f) not in ex and rel(f) not in spares}
        kept = built | tried
        # Built files first: javac names the second of two duplicate classes, which is then the file tried.
        order = sorted(built) + sorted(tried) + stubs
        code, log = run(['bash', 'build/kc.sh', '-language-version', '1.9'], order)
        if code == 0:
            java = [f for f in order if f.endswith('.java')]
            cp = subprocess.run(['bash', 'build/kc.sh', '--classpath'], cwd=root, capture_output=True, text=True).stdout.strip()
            code, log = run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', out + '/java',
                             '-cp', out + ':' + cp], java)
        bad = failing(log, kept)
        print(len(built), 'built,', len(tried), 'tried,', len(bad), 'failing', flush=True)
        if code == 0 and not bad:
            save(ex - {rel(f) for f in tried})
            print(len(tried), 'excluded files come in:', *sorted(rel(f) for f in tried), sep='\n  ')
            return
        if not bad:
            sys.exit('no file named in the errors:\n' + log[-3000:])
        if bad & tried:
            tried -= bad
        elif tried:
            sys.exit('only built files fail while excluded ones are tried beside them: a file tried breaks them (list '
                     'it after the ' + SPARES + ' line if it is a spare copy); the built files that fail:\n  ' +
                     '\n  '.join(sorted(rel(f) for f in bad)) + '\n' + log[-3000:])
        else:
            save(ex | {rel(f) for f in bad})

main()
