#!/usr/bin/env python3
"""Prints <public> entries that pin each resource found under RES to its value in the first
commit's R$ files (JAVA_DIR/R$<type>.java), so the numeric literals in the code keep naming it.
Usage: public-res.py JAVA_DIR RES > public_r.xml"""
import os, re, sys

java_dir, res_dir = sys.argv[1], sys.argv[2]
pinned = {}
for f in os.listdir(java_dir):
    m = re.match(r'R\$(\w+)\.java$', f)
    if not m or m.group(1) == 'styleable':
        continue
    with open(os.path.join(java_dir, f), encoding='utf-8') as fh:
        for name, value in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', fh.read()):
            pinned[(m.group(1), name)] = '0x%08x' % int(value, 0)

existing = {}
VALUE_TAG = re.compile(r'<(string|color|dimen|style|attr|integer|item)\b([^>]*)>')
for folder in os.listdir(res_dir):
    kind = folder.split('-')[0]
    path = os.path.join(res_dir, folder)
    for f in os.listdir(path):
        if kind != 'values':
            existing[(kind, f.split('.')[0])] = f.split('.')[0]
            continue
        with open(os.path.join(path, f), encoding='utf-8') as fh:
            text = fh.read()
        for tag, attrs in VALUE_TAG.findall(text):
            name = re.search(r'\bname="([^"]+)"', attrs)
            if not name:
                continue
            name = name.group(1)
            if tag == 'item':
                t = re.search(r'\btype="([^"]+)"', attrs)
                if not t:
                    continue
                tag = t.group(1)
            existing[(tag, name.replace('.', '_'))] = name

print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for (kind, name), value in sorted(pinned.items(), key=lambda e: e[1]):
    if (kind, name) in existing:
        print('    <public type="%s" name="%s" id="%s"/>' % (kind, existing[(kind, name)], value))
print('</resources>')
