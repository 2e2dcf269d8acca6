#!/usr/bin/env python3
"""Resolves build/roots.txt (group:artifact:version[:type] a line) into a flat, pinned list (highest version
wins; Kotlin-multiplatform roots replaced by their -android or -jvm module; type from each POM's packaging)
and writes it as the dependencies of build/deps/pom.xml between its markers. Run by hand when roots change."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
REPO = 'https://repo.maven.apache.org/maven2'
CACHE = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
here = os.path.dirname(os.path.abspath(__file__))

def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, 'rb').read()
    try:
        data = urllib.request.urlopen(f'{REPO}/{path}', timeout=60).read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, 'wb').write(data)
    return data

def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]', v)] + [0 if re.search('[a-z]', v, re.I) else 1]

poms = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in poms:
        return poms[k]
    data = fetch(g, a, v, 'pom')
    if data is None:
        poms[k] = None
        return None
    root = ET.fromstring(data)
    t = lambda e, n: (e.find(NS + n).text.strip() if e is not None and e.find(NS + n) is not None and e.find(NS + n).text else None)
    props, mgmt = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        pp = pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if pp:
            props.update(pp['props']); mgmt.update(pp['mgmt'])
    gg = t(root, 'groupId') or t(par, 'groupId')
    vv = t(root, 'version') or t(par, 'version')
    props.update({'project.version': vv, 'project.groupId': gg, 'pom.version': vv})
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    if dm is not None:
        for d in dm:
            dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
            if t(d, 'scope') == 'import':
                bp = pom(dg, da, dv)
                if bp:
                    mgmt.update(bp['mgmt'])
            else:
                mgmt[(dg, da)] = dv
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds:
            if t(d, 'scope') in ('test', 'provided', 'system') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = sub(t(d, 'version')) or mgmt.get((dg, da))
            if dv:
                deps.append((dg, da, dv.strip('[]()').split(',')[0]))
    r = {'props': props, 'mgmt': mgmt, 'deps': deps, 'packaging': t(root, 'packaging') or 'jar'}
    poms[k] = r
    return r

def main():
    roots = [l.split() [0] for l in open(os.path.join(here, 'roots.txt')) if l.strip() and not l.startswith('#')]
    chosen, queue = {}, []
    for r in roots:
        g, a, v = r.split(':')[:3]
        chosen[(g, a)] = (v, True)
        queue.append((g, a, v))
    seen = set()
    while queue:
        g, a, v = queue.pop()
        if (g, a, v) in seen:
            continue
        seen.add((g, a, v))
        p = pom(g, a, v)
        if p is None:
            print('missing', g, a, v, file=sys.stderr); continue
        for dg, da, dv in p['deps']:
            cur = chosen.get((dg, da))
            if cur and (cur[1] or vkey(cur[0]) >= vkey(dv)):
                continue
            chosen[(dg, da)] = (dv, False)
            queue.append((dg, da, dv))
    out = []
    for (g, a), (v, _) in sorted(chosen.items()):
        if chosen[(g, a)][0] != v:
            continue
        p = pom(g, a, v)
        if p is None:
            continue
        pk = p['packaging']
        if pk == 'pom':
            for suf in ('-android', '-jvm'):
                if (g, a + suf) not in chosen and pom(g, a + suf, v):
                    chosen[(g, a + suf)] = (v, False)
                    out.append((g, a + suf, v, pom(g, a + suf, v)['packaging']))
                    break
            continue
        out.append((g, a, v, 'aar' if pk == 'aar' else 'jar'))
    # a -android module pulled in both ways: keep the highest
    best = {}
    for g, a, v, ty in out:
        if (g, a) not in best or vkey(v) > vkey(best[(g, a)][0]):
            best[(g, a)] = (v, ty)
    xml = ''.join(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                  f'<type>{ty}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
                  for (g, a), (v, ty) in sorted(best.items()))
    pf = os.path.join(here, 'deps', 'pom.xml')
    text = open(pf).read()
    text = re.sub(r'(<!-- resolved -->\n).*(    <!-- /resolved -->)', lambda m: m.group(1) + xml + m.group(2), text, flags=re.S)
    open(pf, 'w').write(text)
    print(len(best), 'artifacts')

main()
