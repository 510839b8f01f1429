// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.callback;

/** Audio pre-processing hook; there is no audio here, so the stand-in never calls it. */
public interface IZegoAudioPrepCallback2 {
}
