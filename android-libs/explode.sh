#!/bin/bash
# Unzips each copied AAR into <target>/aars/NAME, and its classes.jar and libs/*.jar into <target>/classes
# (test AARs into <target>/test-aar-classes). META-INF/*.kotlin_module stays, so Kotlin finds extension functions.
set -euo pipefail
T=$1
explode() { # <aar dir> <aars out> <classes out>
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$3"; fi
    done
  done
}
explode "$T/aar-files" "$T/aars" "$T/classes"
explode "$T/test-aar-files" "$T/test-aars" "$T/test-aar-classes"
