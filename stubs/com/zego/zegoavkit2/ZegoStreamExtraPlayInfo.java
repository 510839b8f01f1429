// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
}
