#!/usr/bin/env python3
# Makes target/src: symlinks to the .java/.kt files of src/main/java (under target/src/main)
# and of stubs/ (under target/src/stubs), leaving out the paths listed in README.md under
# "## Left out of the build" ("- `path` — reason", relative to src/main/java, so stubs/ files are
# `../../../stubs/...`; a path ending in / leaves out a folder),
# and the decompiled R classes of packages whose R aapt generates (target/generated-sources/r).
import os, re, shutil, sys

base = sys.argv[1]
src, stubs = os.path.join(base, 'src/main/java'), os.path.join(base, 'stubs')
out, gen = os.path.join(base, 'target/src'), os.path.join(base, 'target/generated-sources/r')

left_out, section = [], False
for line in open(os.path.join(base, 'README.md'), encoding='utf-8'):
    if line.startswith('## '):
        section = line.strip() == '## Left out of the build'
    elif section:
        m = re.match(r'\s*[-*]\s+`([^`]+)`', line)
        if m:
            left_out.append(m.group(1).strip())

def is_left_out(rel):
    d, name = os.path.split(rel)
    if re.fullmatch(r'R(\$\w+)?\.java', name) and not rel.startswith('..') and os.path.exists(os.path.join(gen, d, 'R.java')):
        return True
    return any(rel.startswith(p) if p.endswith('/') else rel == p for p in left_out)

shutil.rmtree(out, ignore_errors=True)
count = 0
for root, sub in ((src, 'main'), (stubs, 'stubs')):
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            path = os.path.join(d, f)
            if is_left_out(os.path.relpath(path, src)):
                continue
            link = os.path.join(out, sub, os.path.relpath(path, root))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)
            count += 1
print(f'sources.py: {count} source files linked, {len(left_out)} left-out entries read')
