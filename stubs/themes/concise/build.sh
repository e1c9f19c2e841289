#!/usr/bin/env bash
# Builds the placeholder theme file from this folder into the app's raw resources.
set -e
cd "$(dirname "$0")"
aapt package -f -M AndroidManifest.xml -S res -I /usr/share/android-framework-res/framework-res.apk \
    -F ../../../src/main/res/raw/theme_concise.zip
