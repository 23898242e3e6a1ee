#!/usr/bin/env python3
"""Writes values/public.xml that pins each resource named by a committed R class (com.calvodex.tools.R,
com.pelvivo.R, ...) but attrs to the id that class gives it, for the resources that exist in this build (read
from the R.java that a first aapt run generated). Usage: pin-ids.py GENERATED_R_JAVA OUT_XML R_JAVA..."""
import re
import sys

FIELD = re.compile(r'(?:public static final int\s+)?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')


def fields(path):
    """(type, name) -> id of the int fields of an R.java, styleables left out."""
    out, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m:
            kind = m.group(1)
            continue
        if kind in (None, 'R', 'styleable', 'attr') or 'int[]' in line:  # aapt numbers attr first itself
            continue
        for name, value in FIELD.findall(line):
            out[(kind, name)] = int(value, 0)
    return out


generated, target, committed = sys.argv[1], sys.argv[2], sys.argv[3:]
existing = fields(generated)
pins, used = {}, {}
for path in committed:
    for key, value in fields(path).items():
        if key in existing and key not in pins and value not in used:
            pins[key], used[value] = value, key
# aapt v1 wants attr as the first type (0x01): no other type may be pinned there, and each type left
# without a pin gets a type id above the pinned ones, so that aapt does not number it 0x01 either.
pins = {key: value for key, value in pins.items() if (value >> 16) & 0xff != 1}
typeids = {kind: (value >> 16) & 0xff for (kind, _), value in pins.items()}
free = max(typeids.values(), default=1) + 1
for kind in sorted({kind for kind, _ in existing} - set(typeids)):
    first = min(name for k, name in existing if k == kind)
    pins[(kind, first)] = 0x7f000000 | (1 if kind == 'attr' else free) << 16
    if kind != 'attr':
        free += 1
with open(target, 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(pins.items(), key=lambda item: item[1]):
        if kind == 'id':  # aapt takes an id that only layouts declare (@+id) as undefined here
            out.write(f'    <item type="id" name="{name}"/>\n')
        out.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
    out.write('</resources>\n')
