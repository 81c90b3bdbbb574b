#!/usr/bin/env bash
# Android resource step for the Maven build (called by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath):
#     classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. pins every id of the committed R.java files with a generated values/public.xml
#  3. runs aapt (v1) once to build the resource apk and the R.java of every library package that
#     has resources, except packages whose R.java is committed under src/main/java
#  4. checks that every committed id came out unchanged, and writes Robolectric's test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
JAVA_SRC=$BASE/src/main/java
W=$OUT/android
GEN_R=$OUT/generated-sources/android-r
APK=$OUT/resources.ap_
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$W" "$GEN_R"; mkdir -p "$W/aar" "$W/aar-test" "$GEN_R" "$OUT/classes" "$OUT/test-classes/com/android/tools"

unz() {   # unzip quietly; exit code 11 (a listed pattern matched nothing) is fine
  local rc=0; unzip -qq -o "$@" 2> "$W/unzip.err" || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then cat "$W/unzip.err" >&2; return $rc; fi
}
split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }

# Resource priority must put a library before the libraries it depends on (as AGP does); Maven's
# class path order does not guarantee it (androidx.core comes before appcompat here), so sort the
# AARs by the dependencies their .pom files (next to the .aar in the local repository) declare.
dependents_first() {
  awk '
    function art(path,  n, p) { n = split(path, p, "/"); return p[n - 2] }
    { path[NR] = $0; a[NR] = art($0); idx[a[NR]] = NR }
    END {
      for (i = 1; i <= NR; i++) {
        pom = path[i]; sub(/\.aar$/, ".pom", pom); indep = 0; inexcl = 0; scope = ""; dep = ""
        while ((getline line < pom) > 0) {
          if (line ~ /<dependency>/) { indep = 1; dep = ""; scope = "" }
          if (line ~ /<exclusions>/) inexcl = 1
          if (indep && !inexcl && line ~ /<artifactId>/) { dep = line; gsub(/.*<artifactId>|<\/artifactId>.*/, "", dep) }
          if (indep && line ~ /<scope>/) scope = line
          if (line ~ /<\/exclusions>/) inexcl = 0
          if (line ~ /<\/dependency>/) {
            indep = 0
            if (dep in idx && dep != a[i] && scope !~ /test|provided/) { deps[i] = deps[i] " " dep; users[dep]++ }
          }
        }
        close(pom)
      }
      for (left = NR; left > 0; ) {
        pick = 0
        for (i = 1; i <= NR && !pick; i++) if (!done[i] && users[a[i]] == 0) pick = i
        if (!pick) for (i = 1; i <= NR && !pick; i++) if (!done[i]) pick = i   # a cycle: keep Maven order
        done[pick] = 1; left--; print path[pick]
        n = split(deps[pick], d, " "); for (k = 1; k <= n; k++) users[d[k]]--
      }
    }'
}

# ---- 1. AARs ----
mapfile -t MAIN < <(split "$OUT/aars-main.txt" | dependents_first)
mapfile -t ALL < <(split "$OUT/aars-all.txt")
SDIRS=(); RPKGS=()
for aar in "${MAIN[@]}"; do
  d=$W/aar/$(basename "$aar" .aar)
  unz "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" -d "$OUT/classes"; done
  [ -d "$d/res" ] && SDIRS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then RPKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for aar in "${ALL[@]}"; do
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$aar" && continue
  d=$W/aar-test/$(basename "$aar" .aar); unz "$aar" -d "$d"
  # their *.kotlin_module files come from a newer Kotlin whose format kotlinc 1.7 cannot even parse
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" -x 'META-INF/*.kotlin_module' -d "$OUT/test-classes"; done
done

# ---- committed R classes: "type name id" for every int field (styleable excluded) ----
mapfile -t COMMITTED < <(grep -rl --include=R.java -E '^package ' "$JAVA_SRC" 2>/dev/null || true)
: > "$W/committed.txt"; CPKGS=()
for f in "${COMMITTED[@]}"; do
  CPKGS+=("$(sed -n 's/^package \([^;]*\);.*/\1/p' "$f" | head -1)")
  awk '/static final class [a-zA-Z_]+/ { match($0, /class [a-zA-Z_]+/); t = substr($0, RSTART+6, RLENGTH-6) }
       t != "styleable" && match($0, /int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+)/) {
         s = substr($0, RSTART+4, RLENGTH-4); split(s, kv, / *= */)
         v = tolower(kv[2]); if (v !~ /^0x/) v = sprintf("0x%08x", v + 0)   # some R files are decimal
         print t, kv[1], v }' "$f" >> "$W/committed.txt"
done
sort -u "$W/committed.txt" -o "$W/committed.txt"
dups=$(awk '{print $1, $2}' "$W/committed.txt" | uniq -d | head -5)
[ -z "$dups" ] || { echo "committed R classes disagree on: $dups" >&2; exit 1; }

# the first -S wins when a resource is defined twice: app res first, then the AARs dependents-first
AAPT=(aapt package -f --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK")
[ -d "$ASSETS" ] && AAPT+=(-A "$ASSETS")

# ---- 2. pass 1: which resources exist, under their real names (styles have dots, R fields '_') ----
cp -r "$RES" "$W/app-res"; mkdir -p "$W/app-res/values"
"${AAPT[@]}" -S "$W/app-res" "${SDIRS[@]}" -F "$W/pass1.ap_"
aapt dump resources "$W/pass1.ap_" | sed -n 's/^ *spec resource 0x[0-9a-f]* [^:]*:\([^/]*\)\/\(.*\): flags.*/\1 \2/p' > "$W/defined.txt"
awk 'NR==FNR { k = $1 " " $2; gsub(/[.:]/, "_", k); real[k] = $2; next }
     { k = $1 " " $2
       # ids made by @+id in layouts count as undefined when aapt v1 applies <public>: declare them too
       if (k in real && $1 == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", real[k]
       if (k in real) printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, real[k], $3;
       else print > STALE }' STALE="$W/stale.txt" \
    "$W/defined.txt" "$W/committed.txt" > "$W/public.body"
touch "$W/stale.txt"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$W/public.body"; echo '</resources>'; } \
    > "$W/app-res/values/zz_pinned_ids_public.xml"

# ---- 3. pass 2: the resource apk + R.java for the library packages without a committed R ----
mapfile -t GEN < <(printf '%s\n' "${RPKGS[@]}" | sort -u | grep -vxF -f <(printf '%s\n' "${CPKGS[@]}" com.example.none) || true)
RARGS=()
if [ ${#GEN[@]} -gt 0 ]; then
  RARGS=(-m -J "$GEN_R" --custom-package "${GEN[0]}")
  [ ${#GEN[@]} -gt 1 ] && RARGS+=(--extra-packages "$(IFS=:; echo "${GEN[*]:1}")")
else
  RARGS=(-m -J "$W/r-unused")   # R.txt still wanted; the app package R it writes is thrown away
  mkdir -p "$W/r-unused"
fi
pass2() { "${AAPT[@]}" -S "$W/app-res" "${SDIRS[@]}" -F "$APK" "${RARGS[@]}" --output-text-symbols "$W" 2> "$W/pass2.err"; }
if ! pass2; then
  # resources that aapt v1 creates while compiling XML files (e.g. the <aapt:attr> inline drawables
  # of an animated-vector, named <file>_1, _2 ...) do not exist yet when <public> is applied:
  # they cannot be pinned. Drop those and try once more; any other error stops the build.
  sed -n 's/.*Public symbol \([^ ]*\) declared here is not defined.*/\1/p' "$W/pass2.err" | sort -u > "$W/unpinnable.txt"
  if [ ! -s "$W/unpinnable.txt" ] || grep -v 'Public symbol .* is not defined' "$W/pass2.err" | grep -q 'error'; then cat "$W/pass2.err" >&2; exit 1; fi
  echo "android-res: $(wc -l < "$W/unpinnable.txt") committed ids cannot be pinned (made while compiling XML): $(head -3 "$W/unpinnable.txt" | tr '\n' ' ')..." >&2
  awk 'NR==FNR { bad[$1] = 1; next } match($0, /type="[^"]*" name="[^"]*"/) { split(substr($0, RSTART, RLENGTH), q, "\""); if ((q[2] "/" q[4]) in bad) next } { print }' \
      "$W/unpinnable.txt" "$W/app-res/values/zz_pinned_ids_public.xml" > "$W/public.tmp"
  mv "$W/public.tmp" "$W/app-res/values/zz_pinned_ids_public.xml"
  pass2 || { cat "$W/pass2.err" >&2; exit 1; }
fi

# ---- 4. every committed id must come out as committed ----
touch "$W/unpinnable.txt"
awk 'FILENAME == ARGV[1] { skip[$1] = 1; next }
     FILENAME == ARGV[2] { if ($1 == "int") id[$2 " " $3] = tolower($4); next }
     ($1 " " $2) in id && id[$1 " " $2] != $3 {
       if (($1 "/" $2) in skip) { warn++; next }
       print "android-res: " $1 "/" $2 " committed " $3 " but aapt gave " id[$1 " " $2]; bad++ }
     END { if (warn) print "android-res: " warn " unpinnable committed ids differ (harmless unless code uses them)"; exit bad > 0 }' \
    "$W/unpinnable.txt" "$W/R.txt" "$W/committed.txt" >&2 || { echo "android-res: pinning failed" >&2; exit 1; }
# a committed name that no resource defines any more: its id is free, aapt may give it to another resource
if [ -s "$W/stale.txt" ]; then
  awk 'NR==FNR { if ($1 == "int") who[tolower($4)] = $2 "/" $3; next }
       { print "committed " $1 "/" $2 " (" $3 ") is defined by no resource" ($3 in who ? "; that id now belongs to " who[$3] : "") }' \
      "$W/R.txt" "$W/stale.txt" > "$W/stale-report.txt"
  echo "android-res: $(wc -l < "$W/stale.txt") committed names are defined by no resource (harmless unless code uses them): see $W/stale-report.txt" >&2
fi
unpinned=$(awk 'NR==FNR { c[$1 " " $2] = 1; next } $1 == "int" && $2 != "styleable" && !(($2 " " $3) in c)' "$W/committed.txt" "$W/R.txt" | wc -l)
echo "android-res: $(grep -c '<public' "$W/app-res/values/zz_pinned_ids_public.xml") ids pinned, $unpinned resources unpinned, R generated for: ${GEN[*]:-none}"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
