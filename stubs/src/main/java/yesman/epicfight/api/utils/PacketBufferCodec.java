// Stand-in for Epic Fight: yesman.epicfight.api.utils.PacketBufferCodec.
package yesman.epicfight.api.utils;

public class PacketBufferCodec {
}
