#!/usr/bin/env python3
"""Runs Debian's aapt (v1) over the app's res and every library's res.

Usage: resources.py <project root> <libs/target/aar-res> <app/target>

Writes:
- <target>/generated-sources/r: R.java for the app's package with every symbol, and one R.java per
  library package that has symbols, at the merged ids (library R fields are not final);
- <target>/resources.ap_: the resource package, assets included, that Robolectric loads;
- <target>/test-classes/com/android/tools/test_config.properties, which points Robolectric at it.

aapt v1 knows no `navigation` type: res/navigation/*.xml are staged as res/xml/ and
R.navigation gets the same ids. Some newer forms inside the libraries' res are rewritten in the
staged copies (see stage_library).
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.solveno.multitimer.huawei"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

root, aar_res, target = (os.path.abspath(a) for a in sys.argv[1:4])
stage = os.path.join(target, "res-staged")
gen = os.path.join(target, "generated-sources", "r")
aapt_out = os.path.join(target, "aapt")
for d in (stage, gen, aapt_out):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


def copy_tree(src, dst, rewrite):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        for name in files:
            path = os.path.join(dirpath, name)
            folder = rel.split(os.sep)[0]
            out_folder, text = rewrite(folder, name, path)
            out = os.path.join(dst, out_folder, *rel.split(os.sep)[1:], name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if text is None:
                shutil.copyfile(path, out)
            else:
                with open(out, "w", encoding="utf-8") as f:
                    f.write(text)


navigation = []


def stage_app(folder, name, path):
    if not name.endswith(".xml"):
        return folder, None
    with open(path, encoding="utf-8") as f:
        text = f.read().replace("@navigation/", "@xml/")
    if folder == "navigation":
        navigation.append(name[:-4])
        return "xml", text
    return folder, text


ID_DECL = re.compile(r"<id\s+name=\"([^\"]+)\"\s*/>")
FRAMEWORK_ATTR_FORMAT = re.compile(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")")
FORWARD_ID = re.compile(r"\"@id/")


def stage_library(folder, name, path):
    if not name.endswith(".xml"):
        return folder, None
    with open(path, encoding="utf-8") as f:
        text = f.read()
    if folder.startswith("values"):
        text = ID_DECL.sub(r'<item type="id" name="\1"/>', text)
        text = FRAMEWORK_ATTR_FORMAT.sub(r"<attr \1", text)
    else:
        text = FORWARD_ID.sub('"@+id/', text)
    return folder, text


app_res = os.path.join(root, "src", "main", "res")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
res_dirs = []
if os.path.isdir(app_res):
    copy_tree(app_res, os.path.join(stage, "app"), stage_app)
    res_dirs.append(os.path.join(stage, "app"))

assets = os.path.join(target, "assets-merged")
shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
if os.path.isdir(os.path.join(root, "src", "main", "assets")):
    shutil.copytree(os.path.join(root, "src", "main", "assets"), assets, dirs_exist_ok=True)

libraries = []  # (package, R.txt path)
for lib in sorted(os.listdir(aar_res)):
    base = os.path.join(aar_res, lib)
    if os.path.isdir(os.path.join(base, "res")):
        copy_tree(os.path.join(base, "res"), os.path.join(stage, "lib", lib), stage_library)
        res_dirs.append(os.path.join(stage, "lib", lib))
    if os.path.isdir(os.path.join(base, "assets")):
        shutil.copytree(os.path.join(base, "assets"), assets, dirs_exist_ok=True)
    r_txt = os.path.join(base, "R.txt")
    lib_manifest = os.path.join(base, "AndroidManifest.xml")
    if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0 and os.path.isfile(lib_manifest):
        libraries.append((ET.parse(lib_manifest).getroot().get("package"), r_txt))

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-A", assets, "-I", FRAMEWORK, "-J", aapt_out,
           "--output-text-symbols", aapt_out, "-F", os.path.join(target, "resources.ap_")]
for d in res_dirs:
    command += ["-S", d]
subprocess.run(command, check=True)


def read_symbols(path):
    """R.txt rows: '<int|int[]> <type> <name> <value>' in file order."""
    rows = []
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                rows.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return rows


merged = read_symbols(os.path.join(aapt_out, "R.txt"))
merged_values = {(kind, name): (java_type, value) for java_type, kind, name, value in merged}
for nav in navigation:
    java_type, value = merged_values[("xml", nav)]
    merged.append((java_type, "navigation", nav, value))
    merged_values[("navigation", nav)] = (java_type, value)


def write_r(package, rows, final):
    by_type = {}
    for java_type, kind, name, value in rows:
        by_type.setdefault(kind, []).append((java_type, name, value))
    modifier = "public static final" if final else "public static"
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(by_type):
        lines.append("  public static final class %s {" % kind)
        for java_type, name, value in by_type[kind]:
            value = value.replace("{", "{ ").replace("}", " }") if java_type == "int[]" else value
            lines.append("    %s %s %s = %s;" % (modifier, java_type, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


write_r(APP_PACKAGE, merged, True)
packages = {}
for package, r_txt in libraries:
    if package == APP_PACKAGE:
        continue
    rows = packages.setdefault(package, {})
    for _, kind, name, _ in read_symbols(r_txt):
        if (kind, name) in merged_values:
            java_type, value = merged_values[(kind, name)]
            rows[(kind, name)] = (java_type, kind, name, value)
for package, rows in packages.items():
    write_r(package, list(rows.values()), False)

config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w", encoding="utf-8") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_custom_package=%s\n" % APP_PACKAGE)
