#!/usr/bin/env python3
"""aapt v1 knows no <macro> (an aapt2 inline substitution): puts each macro's value where an AAR's
resources say @macro/NAME and drops the macro definitions. Usage: expand-macros.py RES_DIR"""
import pathlib
import re
import sys

files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
DEF = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for path in files:
    macros.update(DEF.findall(path.read_text(encoding='utf-8')))
for path in files:
    text = path.read_text(encoding='utf-8')
    new = DEF.sub('', text)
    while '@macro/' in new:
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    if new != text:
        path.write_text(new, encoding='utf-8')
