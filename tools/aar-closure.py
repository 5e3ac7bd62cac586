#!/usr/bin/env python3
"""Compute the Gradle-like (highest version wins) closure of androidx AAR/jar dependencies,
fetching POMs with Maven itself, and print <dependency> entries for a pom.xml.
Usage: [WALK=androidx.,...] aar-closure.py [--bom g:a:v] g:a:v[@test] ...  (@test marks test-only roots)
Non-androidx nodes (kotlin, kotlinx, jspecify, junit, ...) are emitted as ordinary Maven deps
(Maven resolves their own jar graphs); androidx nodes are emitted flat with exclusions of *:*."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def pom_path(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gavs):
    gavs=[x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    d=tempfile.mkdtemp()
    deps=''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                 "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g,a,v in gavs)
    open(f"{d}/pom.xml",'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r=subprocess.run(['mvn','-q','-B','-f',f'{d}/pom.xml','dependency:resolve'],capture_output=True,text=True)
    if r.returncode and len(gavs)>1:
        for x in gavs: fetch([x])  # one missing POM fails the whole batch: fetch the rest one by one
    elif r.returncode: sys.stderr.write(f'not served: {gavs[0]}\n')
def walk(g,a,v):
    # flatten androidx.* and every AAR (their POMs name AARs as jars); leave other jars to Maven
    if g.startswith(WALK): return True
    try: return read(g,a,v)[0]=='aar'
    except Exception: return False
def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]',v)] + ([0] if re.search(r'alpha|beta|rc',v) is None else [-1])
def t(e,n):
    x=e.find(NS+n); return x.text.strip() if x is not None and x.text else None
def read(g,a,v):
    root=ET.parse(pom_path(g,a,v)).getroot()
    pack=t(root,'packaging') or 'jar'
    props={'project.version':v}
    pe=root.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    mg={}
    dm=root.find(NS+'dependencyManagement/'+NS+'dependencies')
    if dm is not None:
        for d in dm: mg[(t(d,'groupId'),t(d,'artifactId'))]=t(d,'version')
    out=[]
    ds=root.find(NS+'dependencies')
    for d in (ds if ds is not None else []):
        sc=t(d,'scope') or 'compile'
        if sc in ('test','provided','system') or t(d,'optional')=='true': continue
        dg,da=t(d,'groupId'),t(d,'artifactId'); dv=t(d,'version') or mg.get((dg,da))
        if dv: dv=re.sub(r'\$\{([^}]+)\}',lambda m:props.get(m.group(1),m.group(0)),dv).strip('[]()').split(',')[0]
        out.append((dg,da,dv,sc))
    return pack,out
roots=[]; force={}
args=sys.argv[1:]
while args and args[0]=='--bom':
    # --bom g:a:v : every artifact the BOM manages is forced to its version (like a Gradle platform)
    bg,ba,bv=args[1].split(':'); args=args[2:]; fetch([(bg,ba,bv)])
    r=ET.parse(pom_path(bg,ba,bv)).getroot()
    for d in r.find(NS+'dependencyManagement/'+NS+'dependencies'): force[(t(d,'groupId'),t(d,'artifactId'))]=t(d,'version')
for arg in args:
    test=arg.endswith('@test'); g,a,v=arg.replace('@test','').split(':'); roots.append((g,a,v,test))
WALK=tuple(os.environ.get('WALK','androidx.').split(','))
ALIGN=('androidx.lifecycle','androidx.navigation','androidx.activity','androidx.datastore','androidx.savedstate')
def resolve():
  global best,testonly,edges,missing
  best={}
  testonly={}  # (g,a) -> bool
  edges={}
  missing=set()
  queue=[(g,a,v,tst) for g,a,v,tst in roots]
  while queue:
      fetch([(g,a,force.get((g,a),v)) for g,a,v,_ in queue])
      nxt=[]
      for g,a,v,tst in queue:
          k=(g,a); v=force.get(k,v)
          if k in best and vkey(best[k])>=vkey(v) and (testonly[k]<=tst): continue
          if k in best and vkey(best[k])>vkey(v): v=best[k]
          best[k]=v; testonly[k]=min(testonly.get(k,True),tst)
          if not walk(g,a,v): continue
          if not os.path.exists(pom_path(g,a,v)):
              sys.stderr.write(f"missing pom {g}:{a}:{v}\n"); missing.add((g,a,v)); continue
          missing.discard((g,a,v))
          pack,deps=read(g,a,v); edges[k]=pack
          for dg,da,dv,sc in deps:
              if dv is None: dv=best.get((dg,da))
              if dv is None: sys.stderr.write(f"no version for {dg}:{da} (from {g}:{a})\n"); continue
              nxt.append((dg,da,dv,tst))
      queue=nxt

while True:
    resolve()
    changed=False
    for (g,a),v in list(best.items()):
        if g in ALIGN:
            mx=max((vv for (gg,aa),vv in best.items() if gg==g), key=vkey)
            if vkey(mx)>vkey(v) and force.get((g,a))!=mx: force[(g,a)]=mx; changed=True
    if not changed: break
bad=[m for m in missing if best[(m[0],m[1])]==m[2]]
if bad: sys.stderr.write(f"UNRESOLVED winners: {bad}\n"); sys.exit(2)
for (g,a),v in sorted(best.items()):
    typ=edges.get((g,a),'jar'); typ='aar' if typ=='aar' else 'jar'
    scope='<scope>test</scope>' if testonly[(g,a)] else ''
    if walk(g,a,v): excl='<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    else:  # a plain jar left to Maven: cut its edges to flattened nodes (e.g. coroutines-play-services -> play-services-tasks)
        try: ds=[(dg,da) for dg,da,dv,sc in read(g,a,v)[1] if (dg,da) in best and walk(dg,da,best[(dg,da)])]
        except Exception: ds=[]
        excl=('<exclusions>'+''.join(f'<exclusion><groupId>{dg}</groupId><artifactId>{da}</artifactId></exclusion>' for dg,da in ds)+'</exclusions>') if ds else ''
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"+(f"<type>{typ}</type>" if typ!='jar' else '')+f"{scope}{excl}</dependency>")
