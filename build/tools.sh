#!/usr/bin/env bash
# Installs the Debian packages the build needs when they are missing: aapt, Android's framework
# resources (aapt's -I) and unzip (the AARs).
set -e
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip
fi
