#!/usr/bin/env python3
"""Gives the generated R classes back android:lStar (API 31), which aapt 10 does not know: the attribute is put
into every styleable that core's R.txt lists it in, and the indices that follow it are moved on by one."""
import os, re, sys
LSTAR = 0x01010647
for dirpath, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f != 'R.java':
            continue
        p = os.path.join(dirpath, f)
        src = open(p).read()
        m = re.search(r'public static final int\[\] ColorStateListItem\s*=\s*\{([^}]*)\};', src)
        if not m or 'ColorStateListItem_android_lStar' in src:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        new = sorted(ids + [LSTAR])
        src = src.replace(m.group(0), 'public static final int[] ColorStateListItem={\n' +
                          ', '.join('0x%08x' % i for i in new) + '\n    };')
        def shift(mm):
            i = int(mm.group(2))
            return '%s%d;' % (mm.group(1), new.index(ids[i]))
        src = re.sub(r'(public static (?:final )?int ColorStateListItem_\w+\s*=\s*)(\d+);', shift, src)
        src = src.replace('public static final int[] ColorStateListItem={',
                          'public static final int ColorStateListItem_android_lStar=%d;\n    public static final int[] ColorStateListItem={'
                          % new.index(LSTAR), 1)
        open(p, 'w').write(src)
