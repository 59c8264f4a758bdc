#!/usr/bin/env python3
"""layout-check.py - finds layouts that hide, blank or break what the code taps.

Run from the clone root:
  python3 build-tools/layout-check.py [--rg RESGAPS.json] [--kind 1234] [--layout NAME]
--rg reads a resgaps.py --json output (else it runs ../shared/analysis/resgaps.py, ~1 min).
Kinds, one line each (kind layout id: why  [file:line]):
  1 a view the code gives a click listener is an empty container (no children, text, background, src) or 0-size
  2 a view the code shows, fills or taps sits in a parent that the code hides (or that is 'gone' and never shown)
  3 a TextView/Button with no text or hint that nothing setText's (clicked or shown ones, and id-less labels)
  4 LayoutParams of one type given to a view whose parent in the layout is of another type
  5 a LinearLayout with no orientation (so horizontal) that holds a full-width view ahead of others
  6 a match_parent view, with no weight, ahead of other shown views along its LinearLayout's orientation
  7 three or more shown views with no place (gravity, alignment, constraint) in one frame, relative or constraint layout
  8 a vertical LinearLayout listing three or more bare looked-up views (match_parent x wrap_content, nothing else)
Heuristic (regexes, per class file plus its $$ViewBinder): check each hit by reading the code.
"""
import argparse, json, os, re, subprocess, sys, collections
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
SRC, RES = 'src/main/java', 'src/main/res/layout'
# LayoutParams family of framework/library parents (the type a parent casts its children's params to)
FAMILY = {'LinearLayout': 'LinearLayout', 'RadioGroup': 'LinearLayout', 'TableLayout': 'LinearLayout',
          'TableRow': 'LinearLayout', 'RelativeLayout': 'RelativeLayout', 'FrameLayout': 'FrameLayout',
          'ScrollView': 'FrameLayout', 'HorizontalScrollView': 'FrameLayout', 'NestedScrollView': 'FrameLayout',
          'CardView': 'FrameLayout', 'ConstraintLayout': 'ConstraintLayout', 'CoordinatorLayout': 'CoordinatorLayout',
          'SmartRefreshLayout': 'SmartRefreshLayout', 'GridLayout': 'GridLayout', 'ViewPager': 'ViewPager'}
ANY_LP = {'ViewGroup', 'MarginLayoutParams', 'ViewGroup.MarginLayoutParams'}
TEXTY = re.compile(r'(?<!Image)(?<!Switch)(TextView|Button|EditText)$')


def load_rg(path):
    if not path:
        path = '/tmp/layout-check-rg.json'
        subprocess.run([sys.executable, '../shared/analysis/resgaps.py', SRC, '--json', path],
                       stdout=subprocess.DEVNULL, check=True)
    return json.load(open(path))


_src, _ext = {}, {}
def src(rel):
    p = rel if rel.startswith('src/') and os.path.exists(rel) else os.path.join(SRC, rel)
    if p not in _src:
        try:
            _src[p] = re.sub(r'//[^\n]*|/\*.*?\*/', lambda m: re.sub(r'[^\n]', ' ', m.group()),
                             open(p, encoding='utf-8', errors='replace').read(), flags=re.S)
        except OSError:
            _src[p] = ''
    return p, _src[p]


def line_of(text, pos):
    return text.count('\n', 0, pos) + 1


def extends(simple):
    """LayoutParams family of a parent tag, through the project's own 'class X extends Y'."""
    simple = simple.split('.')[-1]
    for _ in range(6):
        if simple in FAMILY:
            return FAMILY[simple]
        if simple not in _ext:
            out = subprocess.run(['grep', '-rhoE', r'class %s(<[^>]*>)? extends [A-Za-z.]+' % simple, SRC],
                                 capture_output=True, text=True).stdout.split('\n')[0]
            _ext[simple] = out.split(' extends ')[-1].split('.')[-1] if out else None
        simple = _ext[simple]
        if not simple:
            return None
    return None




_raw = {}
def raw(path):
    """Lookups (name, id, line), events (receiver, kind, line) and LayoutParams (name, type, line) of one file."""
    if path in _raw:
        return _raw[path]
    text = src(path)[1]
    look, evs, lps = [], [], []
    for m in re.finditer(r'([\w.]+)\s*=\s*(?:\(\s*[\w.<>]+\s*\)\s*)?[\w.()\s]*?findViewById\(\s*R\.id\.(\w+)\s*\)', text):
        look.append((m.group(1).split('.')[-1], m.group(2), line_of(text, m.start(2))))
    for m in re.finditer(r'findRequiredView\(\s*\w+,\s*R\.id\.(\w+),\s*"field \'(\w+)\'', text):
        look.append((m.group(2), m.group(1), line_of(text, m.start(1))))
    recv = r'((?:findViewById\(\s*R\.id\.\w+\s*\)\)?)|[\w.]+)\s*\.'
    pats = [(recv + r'setOnClickListener\(', 'click'), (recv + r'set(?:Text|Hint)\(', 'text'),
            (r'\bsetText\(\s*(R\.id\.\w+|[\w.]+)\s*,', 'text'), (recv + r'set(?:Image\w*|Background\w*)\(', 'img'),
            (r'\.into\(\s*([\w.]+)\s*\)', 'img')]
    for pat, kind in pats:
        for m in re.finditer(pat, text):
            evs.append((m.group(1), kind, line_of(text, m.start())))
    for m in re.finditer(recv + r'setVisibility\(\s*([^;]*?)\)\s*;', text):
        v = m.group(2).strip()
        evs.append((m.group(1), 'hide' if v.endswith(('GONE', 'INVISIBLE')) or v in ('8', '4') else 'show',
                    line_of(text, m.start())))
    for m in re.finditer(r'findRequiredView\(\s*\w+,\s*R\.id\.(\w+),\s*"[^"]*method \'', text):
        evs.append(('R.id.' + m.group(1), 'click', line_of(text, m.start())))
    for m in re.finditer(r'@OnClick\(\s*\{?([^)}]*)', text):
        for i in re.findall(r'R\.id\.(\w+)', m.group(1)):
            evs.append(('R.id.' + i, 'click', line_of(text, m.start())))
    for m in re.finditer(r'([\w.]+)\.setLayoutParams\(\s*new\s+([\w.]*?)\.?LayoutParams\b', text):
        lps.append((m.group(1), m.group(2) or 'ViewGroup', line_of(text, m.start())))
    for m in re.finditer(r'\(\s*([\w.]+)\.LayoutParams\s*\)\s*([\w.]+)\.getLayoutParams\(\)', text):
        lps.append((m.group(2), m.group(1), line_of(text, m.start())))
    decl = {v: t for t, v in re.findall(r'\b([\w.]+)\.LayoutParams\s+(\w+)\s*=', text)}
    for m in re.finditer(r'([\w.]+)\.setLayoutParams\(\s*(\w+)\s*\)', text):
        if m.group(2) in decl:
            lps.append((m.group(1), decl[m.group(2)], line_of(text, m.start())))
    _raw[path] = look, evs, lps
    return _raw[path]


FULL = ('match_parent', 'fill_parent')
BARE = {A + k for k in ('id', 'layout_width', 'layout_height', 'text', 'src', 'orientation', 'visibility', 'hint')}
PLACE = re.compile(r'layout_(gravity|align\w*|to\w*Of|below|above|center\w*|constraint\w*|start\w*|end\w*|row|column|margin\w*)$')


def oriented(tag):
    """Whether a LinearLayout subclass of the project sets its orientation in code."""
    p = subprocess.run(['grep', '-rlE', r'class %s\b' % tag.split('.')[-1], SRC], capture_output=True, text=True).stdout.split()
    return any('setOrientation' in src(f)[1] for f in p)


def structure(root, parent, out):
    """Kinds 5-8: views that the layout itself stacks, squeezes to 0 px or pushes off the screen."""
    for e in root.iter():
        p = e
        while p is not None and p.get(A + 'visibility') != 'gone':
            p = parent.get(p)
        if p is not None:
            continue
        tag, kids = e.tag.split('.')[-1], [c for c in e if c.get(A + 'visibility') != 'gone']
        fam = extends(e.tag) if e.tag not in ('include', 'merge', 'requestFocus') else None
        vid = (e.get(A + 'id') or '-').split('/')[-1]
        if fam == 'LinearLayout' and tag not in ('RadioGroup', 'TableLayout', 'TableRow'):
            ori = e.get(A + 'orientation') or ('vertical' if tag in ('RadioGroup', 'TableLayout') else None)
            dim = 'layout_height' if ori == 'vertical' else 'layout_width'
            for i, c in enumerate(kids[:-1]):
                if c.get(A + dim) in FULL and not c.get(A + 'layout_weight'):
                    if ori is None and tag != 'LinearLayout' and oriented(e.tag):
                        break
                    cid = (c.get(A + 'id') or c.tag).split('/')[-1]
                    out(5 if ori is None else 6, vid, '%s %s is %s ahead of %d view(s)' % (
                        'no orientation:' if ori is None else ori + ':', cid, c.get(A + dim), len(kids) - i - 1))
                    break
            bare = [c for c in kids if c.get(A + 'id') and c.get(A + 'layout_width') in FULL
                    and c.get(A + 'layout_height') == 'wrap_content' and set(c.attrib) <= BARE]
            if ori == 'vertical' and len(bare) >= 3 and len(bare) >= len(kids) - 1:
                out(8, vid, 'lists %d of %d views with no order: %s' % (len(bare), len(kids), ','.join(
                    c.get(A + 'id').split('/')[-1] for c in bare)[:100]))
        elif fam in ('FrameLayout', 'RelativeLayout', 'ConstraintLayout') and tag not in ('ScrollView', 'HorizontalScrollView', 'NestedScrollView'):
            loose = [c for c in kids if c.tag not in ('include', 'requestFocus')
                     and not any(PLACE.search(k.split('}')[-1]) for k in c.attrib if k.startswith((A, '{http://schemas.android.com/apk/res-auto}')))]
            if len(loose) >= 3:
                out(7, vid, '%s holds %d views with no place: %s' % (tag, len(loose), ','.join(
                    (c.get(A + 'id') or c.tag.split('.')[-1]).split('/')[-1] for c in loose)[:100]))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--rg'); ap.add_argument('--kind', default='12345678'); ap.add_argument('--layout')
    a = ap.parse_args()
    rg = load_rg(a.rg)
    found = collections.Counter()
    for name in sorted(os.listdir(RES)):
        lay = name[:-4]
        if a.layout and lay != a.layout or not name.endswith('.xml'):
            continue
        try:
            root = ET.parse(os.path.join(RES, name)).getroot()
        except ET.ParseError as e:
            print('? %s: %s' % (lay, e)); continue
        parent = {c: p for p in root.iter() for c in p}
        byid = {e.get(A + 'id').split('/')[-1]: e for e in root.iter() if e.get(A + 'id')}
        info = rg['layouts'].get(lay, {})
        files = {f['file'] for f in info.get('inflated_by', [])}
        files |= {s['file'] for i in info.get('ids', {}).values() for s in i.get('sites', [])}
        units = set()
        for f in files:  # a class with its ButterKnife binder is one unit
            p, _ = src(f)
            base = p.replace('$$ViewBinder.java', '.java')
            units.add((base, base[:-5] + '$$ViewBinder.java'))
        allowed = {(src(st['file'])[0], st['line']) for i in info.get('ids', {}).values() for st in i.get('sites', [])}
        ev = collections.defaultdict(lambda: collections.defaultdict(list)); lps = []
        for base, binder in sorted(units):
            fs = [f for f in (base, binder) if os.path.exists(f)]
            names = collections.defaultdict(set)
            for f in fs:  # only lookups that resgaps ties to this layout
                for n, i, ln in raw(f)[0]:
                    if (f, ln) in allowed and i in byid:
                        names[n].add(i)
            for f in fs:
                short = os.path.basename(f)[:-5]
                look, evs, lp = raw(f)
                for expr, kind, ln in evs:
                    m = re.search(r'R\.id\.(\w+)', expr)
                    for i in ({m.group(1)} if m else names.get(expr.split('.')[-1], ())):
                        ev[i][kind].append('%s:%d' % (short, ln))
                lps += [(i, t, '%s:%d' % (short, ln)) for n, t, ln in lp for i in names.get(n.split('.')[-1], ())]
        def out(kind, vid, why):
            if str(kind) in a.kind:
                found[kind] += 1
                print('%d %s %s: %s' % (kind, lay, vid, why))
        def gone(e):
            return e.get(A + 'visibility') == 'gone'
        for vid, e in byid.items():
            x, tag = ev.get(vid, {}), e.tag.split('.')[-1]
            empty = (len(e) == 0 and not TEXTY.search(tag) and not any(e.get(A + k) for k in ('text', 'background', 'src')))
            zero = any(e.get(A + k) in ('0dp', '0px') for k in ('layout_width', 'layout_height')) and not e.get(A + 'layout_weight')
            if tag.endswith('ImageView') and x.get('img'):
                empty = False
            if x.get('click') and (empty or zero):
                out(1, vid, '%s %s tapped at %s' % (tag, 'is empty' if empty else 'has 0 size', x['click'][0]))
            if x.get('click') or x.get('text') or x.get('show'):
                p = parent.get(e)
                while p is not None:
                    pid = (p.get(A + 'id') or '').split('/')[-1]
                    px = ev.get(pid, {})
                    if px.get('hide'):
                        out(2, vid, 'in %s, hidden at %s%s' % (pid, px['hide'][0], ' (shown at %s)' % px['show'][0] if px.get('show') else ''))
                        break
                    if gone(p) and not px.get('show'):
                        out(2, vid, 'in %s, gone in the layout and never shown' % (pid or p.tag))
                        break
                    p = parent.get(p)
        for e in root.iter():
            tag = e.tag.split('.')[-1]
            if not TEXTY.search(tag) or tag.endswith('EditText') or e.get(A + 'text') or e.get(A + 'hint') or gone(e):
                continue
            vid = (e.get(A + 'id') or '').split('/')[-1]
            x = ev.get(vid, {})
            if x.get('text'):
                continue
            if x.get('click'):
                out(3, vid, '%s tapped at %s has no text' % (tag, x['click'][0]))
            elif not vid:
                sib = [s.get(A + 'id') for s in (parent.get(e) if parent.get(e) is not None else [])]
                out(3, '-', '%s without id or text (beside %s)' % (tag, ','.join(s.split('/')[-1] for s in sib if s)[:80]))
            elif x.get('show') or vid in info.get('ids', {}):
                out(3, vid, '%s looked up, never setText' % tag)
        for vid, t, where in lps:
            e = byid.get(vid)
            if e is None or t.split('.')[-1] in ANY_LP or parent.get(e) is None:
                continue
            fam = extends(parent[e].tag)
            if fam and FAMILY.get(t.split('.')[-1], t.split('.')[-1]) != fam:
                out(4, vid, '%s.LayoutParams at %s, parent is %s' % (t, where, parent[e].tag))
        structure(root, parent, out)
    print('found: ' + ', '.join('kind %d: %d' % kv for kv in sorted(found.items())), file=sys.stderr)


if __name__ == '__main__':
    main()
