import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.UnaryOperator;
import java.util.regex.*;
import java.util.stream.Stream;

/** aapt v1 helpers, run by the JDK's single-file launcher. `filter RES_DIR...`: rewrites in place what aapt2
 * takes and aapt v1 rejects. `shim JAVAP_OUT AAPT_DUMP OUT_DIR`: sources of a stub "android" package with the public
 * framework resources that android-all's android.R has and framework-res.apk (API 29) lacks, at their real ids. */
public class ResTool {
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern ATTR = Pattern.compile("\\s*<attr\\b[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern ID_REF = Pattern.compile("=\"@id/");
  static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");

  public static void main(String[] a) throws IOException {
    if (a.length > 3 && a[0].equals("shim")) shim(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
    else if (a.length > 0 && a[0].equals("filter")) filter(Arrays.copyOfRange(a, 1, a.length));
    else { System.err.println("usage: ResTool filter RES_DIR... | shim JAVAP_OUT AAPT_DUMP OUT_DIR"); System.exit(2); }
  }

  static void filter(String[] dirs) throws IOException {
    List<Path> xmls = new ArrayList<>();
    for (String d : dirs) try (Stream<Path> s = Files.walk(Path.of(d))) {
      s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
    }
    Map<String, String> macros = new HashMap<>();
    for (Path p : xmls) if (isValues(p)) {
      Matcher m = MACRO.matcher(Files.readString(p));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    int changed = 0;
    for (Path p : xmls) {
      String in = Files.readString(p), out = in;
      if (isValues(p)) {
        out = ID_TAG.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
        out = PERCENT_DIMEN.matcher(out).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
        out = MACRO.matcher(out).replaceAll("");
        out = each(out, STYLEABLE, ResTool::dedupe);
        out = each(out, ANDROID_ATTR, t -> FORMAT.matcher(t).replaceAll(""));
      } else {
        out = ID_REF.matcher(out).replaceAll("=\"@+id/");
      }
      for (int i = 0; i < 10 && out.contains("@macro/"); i++)
        out = each(out, MACRO_REF, r -> macros.getOrDefault(r.substring(7), r));
      if (!out.equals(in)) { Files.writeString(p, out); changed++; }
    }
    System.err.println("ResTool filter: " + xmls.size() + " xml files, " + changed + " rewritten, "
        + macros.size() + " macros expanded");
  }

  static boolean isValues(Path p) { return p.getParent().getFileName().toString().startsWith("values"); }

  static String dedupe(String styleable) {   // keep the first <attr> of each name
    Set<String> seen = new HashSet<>();
    return each(styleable, ATTR, a -> { Matcher n = NAME.matcher(a); return !n.find() || seen.add(n.group(1)) ? a : ""; });
  }

  static String each(String text, Pattern p, UnaryOperator<String> f) {
    Matcher m = p.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.group())));
    return m.appendTail(sb).toString();
  }

  static void shim(Path javap, Path dump, Path outDir) throws IOException {
    Set<String> have = new HashSet<>();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([^:\\s]+):");
    for (String l : Files.readAllLines(dump)) {
      Matcher m = spec.matcher(l);
      if (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
    }
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    Map<String, Integer> typeIds = new LinkedHashMap<>();
    Pattern cls = Pattern.compile("class android\\.R\\$(\\w+)"), field = Pattern.compile("static final int (\\w+) = (-?\\d+);");
    String type = null;
    for (String l : Files.readAllLines(javap)) {
      Matcher c = cls.matcher(l), f = field.matcher(l);
      if (c.find()) { type = c.group(1); continue; }
      if (type == null || !f.find() || have.contains(type + "/" + f.group(1))) continue;
      String name = type.equals("style") ? f.group(1).replace('_', '.') : f.group(1), def = stub(type, name);
      if (def == null) continue;
      int id = Integer.parseInt(f.group(2));
      values.append("  ").append(def).append('\n');
      pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      typeIds.put(type, id >>> 16);
    }
    // aapt takes a type's entry count from the first package of a group: make the stub's the longest
    for (Map.Entry<String, Integer> t : typeIds.entrySet()) {
      values.append("  ").append(stub(t.getKey(), "zzz_shim_pad")).append('\n');
      pub.append(String.format("  <public type=\"%s\" name=\"zzz_shim_pad\" id=\"0x%08x\"/>%n", t.getKey(), (t.getValue() << 16) | 0x0fff));
    }
    Path res = Files.createDirectories(outDir.resolve("res/values"));
    Files.writeString(res.resolve("values.xml"), values.append("</resources>\n"));
    Files.writeString(res.resolve("public.xml"), pub.append("</resources>\n"));
    Files.writeString(outDir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    System.err.println("ResTool shim: " + (pub.toString().split("<public").length - 1 - typeIds.size())
        + " framework resources newer than framework-res.apk");
  }

  static String stub(String type, String n) {
    switch (type) {
      case "attr": return "<attr name=\"" + n + "\"/>";
      case "color": return "<color name=\"" + n + "\">#FF000000</color>";
      case "dimen": return "<dimen name=\"" + n + "\">0dp</dimen>";
      case "string": return "<string name=\"" + n + "\">x</string>";
      case "bool": return "<bool name=\"" + n + "\">false</bool>";
      case "integer": return "<integer name=\"" + n + "\">0</integer>";
      case "id": return "<item type=\"id\" name=\"" + n + "\"/>";
      case "drawable": return "<drawable name=\"" + n + "\">#00000000</drawable>";
      case "style": return "<style name=\"" + n + "\" parent=\"\"/>";
      default: return null;
    }
  }
}
