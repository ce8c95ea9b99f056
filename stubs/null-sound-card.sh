#!/usr/bin/env bash
# Stand-in sound card: a PulseAudio server with a null sink, for machines without a sound card.
# Java Sound opens ALSA's default device, which libasound2-plugins routes to PulseAudio; the null
# sink plays clips in real time and throws the sound away. Does nothing when a sound server runs.
pactl info >/dev/null 2>&1 && exit 0
nohup pulseaudio -n --daemonize=no --exit-idle-time=-1 \
  -L module-null-sink -L module-native-protocol-unix >/dev/null 2>&1 &
for _ in $(seq 50); do pactl info >/dev/null 2>&1 && exit 0; sleep 0.1; done
echo "null-sound-card: PulseAudio did not start" >&2
exit 1
