#!/usr/bin/env bash
# Copies src/main/java into the tree that javac and delombok read, less the files the pom leaves out
# (property excluded.sources: paths relative to src/main/java, separated by white space), and clears
# the delombok output so that no left-out file lingers there.
set -euo pipefail
SRC=$1; OUT=$2; DELOMBOK=$3; shift 3
rm -rf "$OUT" "$DELOMBOK"; mkdir -p "$OUT"; cp -r "$SRC/." "$OUT/"
for f in $*; do
  [ -f "$OUT/$f" ] || { echo "sources.sh: excluded file $f does not exist" >&2; exit 1; }
  rm "$OUT/$f"
done
