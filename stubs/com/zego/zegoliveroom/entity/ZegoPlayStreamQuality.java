// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
