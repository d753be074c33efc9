#!/usr/bin/env python3
"""Resolve Android/Kotlin libraries the way Gradle does (Gradle module metadata, KMP
redirects, constraints, highest version wins) and write a flat, pinned, non-transitive
Maven dependency list.  Run by hand after editing android-libs.txt; commit the output.
  usage: tools/android-deps.py [android-libs.txt] [android-deps.xml]
android-libs.txt: one 'group:artifact:version [test] [force]' a line, '#' comments; 'force' pins
that version even when something asks for a higher one (e.g. one this registry does not serve).
Needs network (mvn downloads .module/.pom files into ~/.m2) only when run."""
import json, os, re, shutil, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
SKIP = {('com.google.android', 'android'),        # the framework itself (android-all)
        ('com.google.android.gms', 'play-services-wallet'),  # not served (Stripe asks for it)
        # no served Android variant near what Stripe and Intercom ask for; the app uses none of them
        ('androidx.compose.runtime', 'runtime-livedata'), ('androidx.compose.ui', 'ui-tooling'),
        ('androidx.compose.material', 'material')}
def f(g, a, v, ext): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
tried = set()
def fetch(gavs):
    need = [(g, a, v, e) for g, a, v in gavs for e in ('module', 'pom')
            if (g, a, v, e) not in tried and not os.path.exists(f(g, a, v, e))]
    if not need: return
    tried.update(need); d = tempfile.mkdtemp()
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{e}</type>{EXCL}</dependency>' for g, a, v, e in need)
    open(d + '/pom.xml', 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        f'<artifactId>y</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', d + '/pom.xml', 'dependency:resolve'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    shutil.rmtree(d, ignore_errors=True)

def vkey(v):  # good enough for release numbers; qualifiers sort below releases
    return [(1, int(p), '') if p.isdigit() else (0, 0, p) for p in re.split(r'[.\-]', v)] + [(0, 1, '')]
def ver(spec): return spec.get('strictly') or spec.get('requires') or spec.get('prefers') if spec else None

def rank(att):  # which variant an Android app's runtime classpath takes; None = unusable
    if att.get('org.gradle.category', 'library') != 'library': return None
    if att.get('org.gradle.usage') not in ('java-runtime', 'java-runtime-jars'): return None
    return ({'androidJvm': 3, 'jvm': 2}.get(att.get('org.jetbrains.kotlin.platform.type'), 1) * 4
            + (att.get('org.gradle.jvm.environment') == 'android') * 2
            + (att.get('com.android.build.api.attributes.BuildTypeAttr') != 'debug'))

def pom_info(g, a, v):
    p = f(g, a, v, 'pom')
    if not os.path.exists(p): return None
    root = ET.fromstring(re.sub(r'\sxmlns="[^"]+"', '', open(p, encoding='utf-8').read(), count=1))
    props = {e.tag: (e.text or '').strip() for e in root.findall('properties/*')}
    props.update({'project.version': v, 'pom.version': v, 'project.groupId': g})
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    deps = [dict(g=sub(d.findtext('groupId')), a=sub(d.findtext('artifactId')),
                 v=sub(d.findtext('version')).strip('[]()').split(',')[0],
                 ex={(e.findtext('groupId'), e.findtext('artifactId')) for e in d.findall('exclusions/exclusion')})
            for d in root.findall('dependencies/dependency')
            if d.findtext('scope', 'compile') in ('compile', 'runtime') and d.findtext('optional') != 'true']
    cons = [dict(g=sub(d.findtext('groupId')), a=sub(d.findtext('artifactId')), v=sub(d.findtext('version')))
            for d in root.findall('dependencyManagement/dependencies/dependency') if d.findtext('scope') != 'import']
    pk = root.findtext('packaging', 'jar')
    return dict(type=None if pk == 'pom' else ('jar' if pk == 'bundle' else pk), deps=deps, cons=cons)

pending = set()
def info(g, a, v, seen=0):
    if not all((g, a, v, e) in tried or os.path.exists(f(g, a, v, e)) for e in ('module', 'pom')):
        pending.add((g, a, v)); return 'pending'
    m = f(g, a, v, 'module')
    if not os.path.exists(m): return pom_info(g, a, v)
    vs = [(rank(x.get('attributes', {})), x) for x in json.load(open(m))['variants']]
    vs = [x for r, x in sorted(((r, x) for r, x in vs if r is not None), key=lambda t: -t[0])]
    if not vs: return pom_info(g, a, v)
    var = vs[0]
    if 'available-at' in var and seen < 3:
        t = var['available-at']
        return dict(type=None, deps=[dict(g=t['group'], a=t['module'], v=t['version'], ex=set())], cons=[])
    files = [x['url'] for x in var.get('files', []) if x['url'].endswith(('.aar', '.jar'))]
    deps, cons = [], []
    for d in var.get('dependencies', []):
        dv = ver(d.get('version'))
        cat = d.get('attributes', {}).get('org.gradle.category', '')
        if 'platform' in cat:  # a BOM: its constraints apply
            b = info(d['group'], d['module'], dv, seen + 1) if dv else None
            if b == 'pending': return b
            cons += b['cons'] if b else []
        elif dv:
            deps.append(dict(g=d['group'], a=d['module'], v=dv,
                             ex={(e.get('group', '*'), e.get('module', '*')) for e in d.get('excludes', [])}))
    cons += [dict(g=c['group'], a=c['module'], v=ver(c.get('version'))) for c in var.get('dependencyConstraints', [])]
    return dict(type=files[0].rsplit('.', 1)[1] if files else None, deps=deps, cons=[c for c in cons if c['v']])

def main():
    src = sys.argv[1] if len(sys.argv) > 1 else 'android-libs.txt'
    out = sys.argv[2] if len(sys.argv) > 2 else 'android-deps.xml'
    roots, force = [], {}
    for line in open(src):
        w = line.split('#')[0].split()
        if not w: continue
        g, a, v = w[0].split(':')[:3]; roots.append((g, a, v, 'test' if 'test' in w[1:] else 'compile'))
        if 'force' in w[1:]: force[(g, a)] = v
    sel, cache = {}, {}
    def get(g, a, v):
        if (g, a, v) not in cache:
            i = info(g, a, v)
            if i == 'pending': return None
            cache[(g, a, v)] = i
        return cache[(g, a, v)]
    for _ in range(50):
        req, scope, con, stack, seen = {}, {}, {}, [(g, a, v, s, frozenset()) for g, a, v, s in roots], set()
        while stack:  # walk the graph with the current selection, collecting requested versions
            g, a, v, s, ex = stack.pop()
            if (g, a) in SKIP: continue
            req.setdefault((g, a), set()).add(v)
            v = sel.get((g, a), v)
            if scope.get((g, a)) != 'compile': scope[(g, a)] = s
            if (g, a, v, s) in seen: continue
            seen.add((g, a, v, s))
            i = get(g, a, v)
            if i is None: continue
            for c in i['cons']: con.setdefault((c['g'], c['a']), set()).add(c['v'])
            for d in i['deps']:
                if (d['g'], d['a']) in ex or (d['g'], '*') in ex or ('*', '*') in ex: continue
                stack.append((d['g'], d['a'], d['v'], s, ex | d['ex']))
        new = {ga: force.get(ga) or max(vs | con.get(ga, set()), key=vkey) for ga, vs in req.items()}
        if pending:  # download the .module/.pom files met so far in one mvn run, then walk again
            fetch(sorted(pending)); pending.clear(); sel = new; continue
        if new == sel: break
        sel = new
    lines, missing = [], []
    for (g, a), v in sorted(sel.items()):
        i = get(g, a, v)
        if i is None: missing.append(f'{g}:{a}:{v}'); continue
        if not i['type']: continue  # KMP root / BOM: nothing to put on a class path
        sc = '' if scope[(g, a)] == 'compile' else '<scope>test</scope>'
        t = '' if i['type'] == 'jar' else f"<type>{i['type']}</type>"
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}{EXCL}</dependency>')
    open(out, 'w').write(f'''<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/android-deps.py from {os.path.basename(src)}: do not edit by hand. -->
<project xmlns="http://maven.apache.org/POM/4.0.0">
  <modelVersion>4.0.0</modelVersion>
  <groupId>local.build</groupId>
  <artifactId>android-deps</artifactId>
  <version>1</version>
  <packaging>pom</packaging>
  <dependencies>
{chr(10).join(lines)}
  </dependencies>
</project>
''')
    print(f'{out}: {len(lines)} artifacts ({sum("<type>aar" in l for l in lines)} AARs)')
    for m in missing: print('MISSING (not served?):', m, file=sys.stderr)
    sys.exit(1 if missing else 0)

main()
