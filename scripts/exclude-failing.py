#!/usr/bin/env python3
"""Dev aid: compiles, and adds an exclude line to pom.xml for each file of the given folders that
fails, until the build is green. Usage: scripts/exclude-failing.py [folder-prefix ...]"""
import re, subprocess, sys
prefixes = sys.argv[1:]
for _ in range(30):
    out = subprocess.run(['mvn', '-q', '-o', 'compile'], capture_output=True, text=True).stdout
    bad = sorted(set(re.findall(r'src/main/java/([\w/$]+\.java):\[', out)))
    bad = [b for b in bad if not prefixes or any(b.startswith(p) for p in prefixes)]
    if not bad:
        print('green' if 'ERROR' not in out else out[-3000:])
        break
    pom = open('pom.xml').read()
    lines = ''.join(f'                        <exclude>{b}</exclude>\n' for b in bad)
    pom = pom.replace('                        <!-- Not yet in the build -->\n',
                      '                        <!-- Not yet in the build -->\n' + lines, 1)
    open('pom.xml', 'w').write(pom)
    print('excluded', bad)
