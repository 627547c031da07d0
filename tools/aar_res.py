#!/usr/bin/env python3
"""Unpacks the res/ folders of the given AARs into OUT/<aar>/res, in a form Debian's aapt (v1) reads.

aapt v1 predates some of the newer resource syntax these libraries use, so: macros are resolved and dropped,
folders for API levels above the framework's (v30+) are left out, an android attribute is not re-declared
with a format inside a styleable, android:lStar (API 31) is left out of styleables, percentage dimens become
fraction-typed dimen items, and ids referred to in layouts are declared there (@+id).
Usage: aar_res.py OUT AAR...
"""
import glob
import os
import re
import shutil
import sys
import zipfile

out = sys.argv[1]
shutil.rmtree(out, ignore_errors=True)
for aar in sys.argv[2:]:
    dest = os.path.join(out, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest, [n for n in z.namelist() if n.startswith('res/')
                            and not re.match(r'res/[^/]*-v3\d', n)])
    files = glob.glob(os.path.join(dest, 'res', '*', '*.xml'))
    macros = {}
    for f in files:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    for f in files:
        s = open(f, encoding='utf-8').read()
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        while '@macro/' in s:
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = s.replace('<attr name="android:lStar"/>', '')
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = s.replace('"@id/', '"@+id/')
        open(f, 'w', encoding='utf-8').write(s)
