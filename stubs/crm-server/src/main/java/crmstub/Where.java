// CRM stand-in server: evaluator for the SQL-like "expressions" the app sends with record queries
// (field='v', <>, !=, <, >, <=, >=, like, in (...), is [not] null, and/or/not, parentheses,
// to_date('d','fmt'), and a trailing ORDER BY f [asc|desc], ...).
package crmstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Where {

    interface Cond {
        boolean test(JsonObject rec);
    }

    interface Val {
        String get(JsonObject rec);
    }

    final Cond cond;
    final List<String[]> orderBy = new ArrayList<>();   // {field, "asc"|"desc"}

    private final List<String> toks = new ArrayList<>();
    private int pos;

    /** Parses an expression; a blank one matches every record. Throws IllegalArgumentException on bad syntax. */
    Where(String expression) {
        String text = expression == null ? "" : expression.trim();
        int ob = findOrderBy(text);
        if (ob >= 0) {
            for (String part : text.substring(ob).replaceFirst("(?i)^order\\s+by\\s+", "").split(",")) {
                String[] w = part.trim().split("\\s+");
                if (w[0].isEmpty()) continue;
                orderBy.add(new String[]{stripQual(w[0]), w.length > 1 ? w[1].toLowerCase(Locale.ROOT) : "asc"});
            }
            text = text.substring(0, ob).trim();
        }
        tokenize(text);
        if (toks.isEmpty()) {
            cond = r -> true;
        } else {
            cond = orExpr();
            if (pos < toks.size()) throw new IllegalArgumentException("unexpected '" + toks.get(pos) + "' in expression");
        }
    }

    boolean test(JsonObject rec) {
        return cond.test(rec);
    }

    /** Sorts by the ORDER BY part, else by the given default. */
    void sort(List<JsonObject> rows, String defField, boolean defAsc) {
        List<String[]> keys = new ArrayList<>(orderBy);
        if (keys.isEmpty() && defField != null) keys.add(new String[]{defField, defAsc ? "asc" : "desc"});
        Comparator<JsonObject> c = null;
        for (String[] k : keys) {
            Comparator<JsonObject> one = (a, b) -> compare(Store.s(a, k[0]), Store.s(b, k[0]));
            if (k[1].startsWith("desc")) one = one.reversed();
            c = c == null ? one : c.thenComparing(one);
        }
        if (c != null) rows.sort(c);
    }

    private static int findOrderBy(String s) {
        boolean quoted = false;
        String lower = s.toLowerCase(Locale.ROOT);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\'') quoted = !quoted;
            if (!quoted && lower.startsWith("order", i) && (i == 0 || Character.isWhitespace(s.charAt(i - 1)))
                    && lower.substring(i).matches("(?s)order\\s+by\\s+.*")) return i;
        }
        return -1;
    }

    private void tokenize(String s) {
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder b = new StringBuilder("'");
                i++;
                while (i < s.length()) {
                    char d = s.charAt(i);
                    if (d == '\'' && i + 1 < s.length() && s.charAt(i + 1) == '\'') {
                        b.append('\'');
                        i += 2;
                    } else if (d == '\'') {
                        i++;
                        break;
                    } else {
                        b.append(d);
                        i++;
                    }
                }
                toks.add(b.toString());
            } else if ("()," .indexOf(c) >= 0) {
                toks.add(String.valueOf(c));
                i++;
            } else if ("<>=!".indexOf(c) >= 0) {
                int j = i + 1;
                while (j < s.length() && "<>=".indexOf(s.charAt(j)) >= 0) j++;
                toks.add(s.substring(i, j));
                i = j;
            } else {
                int j = i;
                while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && "()',<>=!".indexOf(s.charAt(j)) < 0) j++;
                toks.add(s.substring(i, j));
                i = j;
            }
        }
    }

    private String peek() {
        return pos < toks.size() ? toks.get(pos) : null;
    }

    private boolean isKw(String kw) {
        String p = peek();
        return p != null && !p.startsWith("'") && p.equalsIgnoreCase(kw);
    }

    private String next() {
        if (pos >= toks.size()) throw new IllegalArgumentException("expression ends too early");
        return toks.get(pos++);
    }

    private void expect(String t) {
        String n = next();
        if (!n.equalsIgnoreCase(t)) throw new IllegalArgumentException("expected '" + t + "' but found '" + n + "'");
    }

    private Cond orExpr() {
        Cond left = andExpr();
        while (isKw("or")) {
            next();
            Cond l = left, r = andExpr();
            left = rec -> l.test(rec) || r.test(rec);
        }
        return left;
    }

    private Cond andExpr() {
        Cond left = notExpr();
        while (isKw("and")) {
            next();
            Cond l = left, r = notExpr();
            left = rec -> l.test(rec) && r.test(rec);
        }
        return left;
    }

    private Cond notExpr() {
        if (isKw("not")) {
            next();
            Cond c = notExpr();
            return rec -> !c.test(rec);
        }
        if ("(".equals(peek())) {
            // a parenthesised condition (a value list only follows IN, handled in predicate)
            next();
            Cond c = orExpr();
            expect(")");
            return c;
        }
        return predicate();
    }

    private Cond predicate() {
        Val left = operand();
        boolean negate = false;
        if (isKw("not")) {
            next();
            negate = true;
        }
        String op = next();
        Cond c;
        if (op.equalsIgnoreCase("is")) {
            boolean not = false;
            if (isKw("not")) {
                next();
                not = true;
            }
            expect("null");
            boolean nn = not;
            c = rec -> left.get(rec).isEmpty() != nn;
        } else if (op.equalsIgnoreCase("like")) {
            Val right = operand();
            c = rec -> likeToRegex(right.get(rec)).matcher(left.get(rec)).matches();
        } else if (op.equalsIgnoreCase("in")) {
            expect("(");
            List<Val> vals = new ArrayList<>();
            while (!")".equals(peek())) {
                vals.add(operand());
                if (",".equals(peek())) next();
            }
            expect(")");
            c = rec -> {
                String v = left.get(rec);
                for (Val x : vals) if (v.equals(x.get(rec))) return true;
                return false;
            };
        } else {
            Val right = operand();
            switch (op) {
                case "=": c = rec -> compare(left.get(rec), right.get(rec)) == 0; break;
                case "!=": case "<>": c = rec -> compare(left.get(rec), right.get(rec)) != 0; break;
                case "<": c = rec -> compare(left.get(rec), right.get(rec)) < 0; break;
                case ">": c = rec -> compare(left.get(rec), right.get(rec)) > 0; break;
                case "<=": c = rec -> compare(left.get(rec), right.get(rec)) <= 0; break;
                case ">=": c = rec -> compare(left.get(rec), right.get(rec)) >= 0; break;
                default: throw new IllegalArgumentException("unknown operator '" + op + "'");
            }
        }
        if (negate) {
            Cond inner = c;
            return rec -> !inner.test(rec);
        }
        return c;
    }

    private Val operand() {
        String t = next();
        if (t.startsWith("'")) {
            String lit = t.substring(1);
            return rec -> lit;
        }
        if ("(".equals(peek()) && !t.matches("[-+]?\\d+(\\.\\d+)?")) {
            // function call: to_date / to_char / trunc / upper / lower keep the first argument
            next();
            List<Val> args = new ArrayList<>();
            while (!")".equals(peek())) {
                args.add(operand());
                if (",".equals(peek())) next();
            }
            expect(")");
            String fn = t.toLowerCase(Locale.ROOT);
            Val first = args.isEmpty() ? rec -> "" : args.get(0);
            if (fn.equals("upper")) return rec -> first.get(rec).toUpperCase(Locale.ROOT);
            if (fn.equals("lower")) return rec -> first.get(rec).toLowerCase(Locale.ROOT);
            return first;
        }
        if (t.matches("[-+]?\\d+(\\.\\d+)?")) return rec -> t;
        if (t.equalsIgnoreCase("null")) return rec -> "";
        if (t.equalsIgnoreCase("sysdate")) return rec -> Store.now();
        String field = stripQual(t);
        return rec -> Store.s(rec, field);
    }

    private static String stripQual(String f) {
        int dot = f.lastIndexOf('.');
        return dot >= 0 ? f.substring(dot + 1) : f;
    }

    static Pattern likeToRegex(String like) {
        StringBuilder b = new StringBuilder();
        for (char c : like.toCharArray()) {
            if (c == '%') b.append(".*");
            else if (c == '_') b.append('.');
            else b.append(Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(b.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    /** Numbers compare as numbers, everything else (dates are yyyy-MM-dd[ HH:mm:ss]) as text. */
    static int compare(String a, String b) {
        try {
            return new java.math.BigDecimal(a.trim()).compareTo(new java.math.BigDecimal(b.trim())); // exact: 20-digit ids differ
        } catch (NumberFormatException e) {
            if (a.length() >= 10 && b.length() == 10 && a.charAt(4) == '-' && b.charAt(4) == '-') a = a.substring(0, 10);
            return a.compareTo(b);
        }
    }
}
