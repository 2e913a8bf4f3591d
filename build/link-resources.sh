#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that copy-dependencies left in target/aars,
# puts their classes on the class path (target/classes), links their resources with the app's
# through Debian's aapt into R and target/resources.ap_, tells Robolectric where they are, and
# makes the stand-in server's certificate, trust store and hosts file.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=target
mkdir -p $out/aar $out/classes $out/generated-sources/r $out/test-classes/com/android/tools

res_args=()
packages=()
for aar in $out/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $out/classes -x 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 is older than some of the resource syntax that these libraries use.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
            find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$package" ] && [ "$package" != androidx.cardview ]; then
        packages+=("$package")
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" --extra-packages "$extra" -J $out/generated-sources/r -F $out/resources.ap_

cat > $out/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welvafen.koreanvasa
EOF

# The stand-in server (stubs/host) answers for the app's hosts on this machine.
hosts="exam-portal.example app-server.example exam-files.example content.example quiz-portal.example"
echo "127.0.0.1 $hosts" > $out/hosts
if [ ! -f $out/stand-in.p12 ]; then
    san=$(printf 'dns:%s,' $hosts)
    keytool -genkeypair -keystore $out/stand-in-key.p12 -storetype PKCS12 -storepass stand-in \
        -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=exam-portal.example \
        -ext "SAN=${san%,}" >/dev/null 2>&1
    keytool -exportcert -keystore $out/stand-in-key.p12 -storepass stand-in -alias stand-in \
        -file $out/stand-in.cer >/dev/null 2>&1
    keytool -importcert -noprompt -keystore $out/stand-in.p12 -storetype PKCS12 -storepass stand-in \
        -alias stand-in -file $out/stand-in.cer >/dev/null 2>&1
fi
