#!/bin/sh
# Stand-in station: starts stubs/station/Station on a pseudo-terminal linked at $STATION_PORT (default /dev/ttyUSB0,
# which jSerialComm lists as "PTY Device"; linking under /dev needs root, else set STATION_PORT=/tmp/...).
# Usage: stubs/station.sh [speed] [error code for the first operation] [noprobe]
cd "$(dirname "$0")/.." || exit 1
[ -f target/classes/station/Station.class ] || mvn -q -o compile || exit 1
exec socat PTY,link="${STATION_PORT:-/dev/ttyUSB0}",raw,echo=0 EXEC:"java -cp target/classes station.Station ${1:-1} ${2:-0} ${3:-}"
