#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources).

Maven puts no AAR on a class path and has no Android resource step, so this script:
1. unpacks every AAR that maven-dependency-plugin copied to target/aars (and target/test-aars),
   putting classes.jar and libs/*.jar into target/classes (target/test-aar-classes for tests);
2. rewrites the few library resource forms that Debian's aapt1 rejects into forms it accepts,
   as aapt2 reads them (macros, late @id, <id>, formats on android: attrs, % dimens, new framework attrs);
3. runs aapt once for the app and every library: one resource table (target/resources.ap_) and an R
   class per package (target/generated-sources/r);
4. lays the sources that are in the build (all of src/main/java and stubs/src/main/java but the
   excluded ones) as links under target/generated-sources/main, where kotlinc and javac read them.

usage: android.py BASEDIR MAVEN_REPOSITORY "EXCLUDED PATHS..."
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE, REPO = sys.argv[1], sys.argv[2]
EXCLUDED = set(sys.argv[3].split()) if len(sys.argv) > 3 else set()
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
# Packages whose R class the first commit holds by hand, with fixed ids.
HAND_WRITTEN_R = {"contacts.permissions", "com.garmevex.libs.omegaintentbuilder",
                  "com.lordarel.monthyearpicker", "com.google.android.play.corecommon"}


def aars(folder):
    found = []
    for root, _, files in os.walk(folder):
        for f in files:
            if f.endswith(".aar"):
                found.append(os.path.join(root, f))
    return sorted(found)


def extract_classes(aar, into, stamp_dir):
    name = os.path.relpath(aar, TARGET).replace(os.sep, "_")
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for j in jars:
            data = z.read(j)
            tmp = os.path.join(stamp_dir, name + "_" + j.replace("/", "_"))
            with open(tmp, "wb") as f:
                f.write(data)
            with zipfile.ZipFile(tmp) as jz:
                for entry in jz.namelist():
                    if entry.endswith("/") or entry.endswith("module-info.class") or entry == "META-INF/MANIFEST.MF":
                        continue
                    jz.extract(entry, into)


def pom_dependencies(aar):
    """group:artifact names of the AAR's POM dependencies (read from the local repository)."""
    rel = os.path.relpath(aar, os.path.join(TARGET, "aars"))
    pom = os.path.join(REPO, rel[:-4] + ".pom")
    if not os.path.exists(pom):
        return set()
    text = open(pom, encoding="utf-8", errors="ignore").read()
    deps = set()
    for d in re.findall(r"<dependency>(.*?)</dependency>", text, re.S):
        g = re.search(r"<groupId>(.*?)</groupId>", d)
        a = re.search(r"<artifactId>(.*?)</artifactId>", d)
        if g and a:
            deps.add(g.group(1).strip() + ":" + a.group(1).strip())
    return deps


def coordinates(aar):
    parts = os.path.relpath(aar, os.path.join(TARGET, "aars")).split(os.sep)
    return ".".join(parts[:-3]) + ":" + parts[-3]


def dependents_first(libs):
    """Orders the AARs so that each comes before the AARs it depends on (aapt: earlier -S wins)."""
    by_name = {coordinates(a): a for a in libs}
    deps = {n: pom_dependencies(a) & set(by_name) for n, a in by_name.items()}
    order, seen = [], set()

    def visit(n):
        if n in seen:
            return
        seen.add(n)
        for d in sorted(deps[n]):
            visit(d)
        order.append(n)

    for n in sorted(by_name):
        visit(n)
    return [by_name[n] for n in reversed(order)]


def framework_attrs():
    """Names of the attrs that the API-level framework-res given to aapt knows."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def fix_values(path, macros, known_attrs, dropped):
    text = open(path, encoding="utf-8").read()
    orig = text
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

    def unknown(m):
        name = m.group(1)
        if name in known_attrs:
            return m.group(0)
        dropped.add(name)
        return ""
    # Framework attrs newer than framework-res: dropped from styleables and styles (put back into R below).
    text = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', unknown, text)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>[^<]*</item>', unknown, text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)


def fix_other(path, macros):
    text = open(path, encoding="utf-8").read()
    orig = text
    text = re.sub(r'"@id/', '"@+id/', text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)


def prepare_library_res(libs):
    known = framework_attrs()
    dropped = set()
    res_dirs, packages = [], []
    macros = {}
    unpacked = []
    for aar in libs:
        dest = os.path.join(TARGET, "aar-res", coordinates(aar).replace(":", "_"))
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                if m and any(n.startswith("res/") and not n.endswith("/") for n in names):
                    packages.append(m.group(1).decode())
            members = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not members:
                continue
            for n in members:
                folder = n.split("/")[1]
                version = re.search(r"-v(\d+)", folder)
                if version and int(version.group(1)) > 30:
                    continue
                z.extract(n, dest)
        unpacked.append(os.path.join(dest, "res"))
    read_styleables(unpacked)
    for res in unpacked:
        for root, _, files in os.walk(res):
            for f in files:
                if root.split(os.sep)[-1].startswith("values") and f.endswith(".xml"):
                    text = open(os.path.join(root, f), encoding="utf-8").read()
                    for name, value in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text):
                        macros[name] = value.strip()
    for res in unpacked:
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                if root.split(os.sep)[-1].startswith("values"):
                    fix_values(p, macros, known, dropped)
                else:
                    fix_other(p, macros)
        res_dirs.append(res)
    return res_dirs, [p for p in packages if p not in HAND_WRITTEN_R and p != "com.quatavia.core"], dropped


def android_attr_ids():
    """android.R.attr ids of android-all (the runtime's), by name."""
    jar = os.path.join(REPO, "org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar")
    out = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$attr"], capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", out)}


def restore_styleables(gen_dir, dropped):
    """Puts the framework attrs dropped before aapt back into the R.styleable arrays, in id order."""
    if not dropped:
        return
    ids = android_attr_ids()
    for root, _, files in os.walk(gen_dir):
        for f in files:
            if f == "R.java":
                restore_in(os.path.join(root, f), dropped, ids)


def restore_in(path, dropped, ids):
    text = open(path, encoding="utf-8").read()
    arrays = set(re.findall(r"public static final int\[\] (\w+) *=", text))
    changed = False
    for name, attrs in STYLEABLES.items():
        missing = [a for a in attrs if a in dropped and a in ids]
        m = re.search(r"public static final int\[\] %s *= *\{([^}]*)\};" % re.escape(name), text)
        if not missing or not m:
            continue
        entries = [int(x.strip(), 0) for x in m.group(1).split(",") if x.strip()]
        longer = [o + "_" for o in arrays if o != name and o.startswith(name + "_")]
        fields = {}
        for field, index in re.findall(r"public static final int (%s_\w+) *= *(\d+);" % re.escape(name), text):
            if not any(field.startswith(o) for o in longer):
                fields[int(index)] = field
        named = [(entries[i], fields.get(i)) for i in range(len(entries))]
        named += [(ids[a], "%s_android_%s" % (name, a)) for a in missing]
        named.sort(key=lambda e: e[0] & 0xffffffff)
        body = ", ".join("0x%08x" % (v & 0xffffffff) for v, _ in named)
        text = text[:m.start(1)] + body + text[m.end(1):]
        for i, (_, field) in enumerate(named):
            if field is None:
                continue
            line = "public static final int %s = %d;" % (field, i)
            text, n = re.subn(r"public static final int %s *= *\d+;" % re.escape(field), line, text)
            if n == 0:
                decl = "public static final int[] %s = {" % name
                text = text.replace(decl, line + "\n        " + decl, 1)
        changed = True
    if changed:
        open(path, "w", encoding="utf-8").write(text)


STYLEABLES = {}


def read_styleables(res_dirs):
    for res in res_dirs:
        for root, _, files in os.walk(res):
            if not root.split(os.sep)[-1].startswith("values"):
                continue
            for f in files:
                if f.endswith(".xml"):
                    for name, body in re.findall(r'<declare-styleable\s+name="([^"]+)"[^>]*>(.*?)</declare-styleable>',
                                                 open(os.path.join(root, f), encoding="utf-8").read(), re.S):
                        attrs = re.findall(r'<attr\s+name="android:(\w+)"', body)
                        STYLEABLES.setdefault(name.replace(".", "_"), set()).update(attrs)


def link_sources():
    out = os.path.join(TARGET, "generated-sources", "main")
    shutil.rmtree(out, ignore_errors=True)
    for top in ("src/main/java", "stubs/src/main/java"):
        src = os.path.join(BASE, top)
        for root, _, files in os.walk(src):
            for f in files:
                p = os.path.join(root, f)
                rel = os.path.relpath(p, BASE)
                if rel in EXCLUDED or not f.endswith((".kt", ".java")):
                    continue
                d = os.path.join(out, os.path.relpath(root, src))
                os.makedirs(d, exist_ok=True)
                os.symlink(p, os.path.join(d, f))
    gen = os.path.join(TARGET, "generated-sources", "r")
    for root, _, files in os.walk(gen):
        for f in files:
            d = os.path.join(out, os.path.relpath(root, gen))
            os.makedirs(d, exist_ok=True)
            os.symlink(os.path.join(root, f), os.path.join(d, f))


def main():
    stamp = os.path.join(TARGET, "aar-jars")
    os.makedirs(stamp, exist_ok=True)
    libs = aars(os.path.join(TARGET, "aars"))
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    for a in libs:
        extract_classes(a, classes, stamp)
    test_classes = os.path.join(TARGET, "test-aar-classes")
    os.makedirs(test_classes, exist_ok=True)
    for a in aars(os.path.join(TARGET, "test-aars")):
        extract_classes(a, test_classes, stamp)

    ordered = dependents_first(libs)
    res_dirs, packages, dropped = prepare_library_res(ordered)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--max-res-version", "30",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "--custom-package", "com.quatavia.core",
           "-S", os.path.join(BASE, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    # aapt takes one assets folder: the app's and every library's assets are merged into it.
    assets = os.path.join(TARGET, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        shutil.copytree(os.path.join(BASE, "src/main/assets"), assets)
    for aar in libs:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("assets/") and not n.endswith("/") and not os.path.exists(os.path.join(TARGET, n)):
                    z.extract(n, TARGET)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    restore_styleables(gen, dropped)
    link_sources()


if __name__ == "__main__":
    main()
