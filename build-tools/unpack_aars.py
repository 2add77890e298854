#!/usr/bin/env python3
"""Unzips each AAR in <target>/aars: its classes into <target>/classes, the rest into <target>/aar-res/<name>.

Several AARs ship the same META-INF/*.kotlin_module name; each is kept under a name of its own,
because Kotlin needs all of them to find top-level functions.
"""
import os
import shutil
import sys
import zipfile

target = sys.argv[1]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
res_root = os.path.join(target, "aar-res")
shutil.rmtree(res_root, ignore_errors=True)
os.makedirs(classes, exist_ok=True)


def unzip_jar(data, name):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir():
                continue
            path = entry.filename
            if path.endswith(".kotlin_module"):
                path = path[:-len(".kotlin_module")] + "-" + name + ".kotlin_module"
            out = os.path.join(classes, path)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(entry))


for aar in sorted(os.listdir(aars)):
    if not aar.endswith(".aar"):
        continue
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        for entry in z.infolist():
            if entry.is_dir():
                continue
            if entry.filename == "classes.jar" or (entry.filename.startswith("libs/") and entry.filename.endswith(".jar")):
                unzip_jar(z.read(entry), name + ("" if entry.filename == "classes.jar" else "-" + os.path.basename(entry.filename)[:-4]))
            elif entry.filename.startswith("res/") or entry.filename in ("R.txt", "AndroidManifest.xml") or entry.filename.startswith("assets/"):
                z.extract(entry, os.path.join(res_root, name))
