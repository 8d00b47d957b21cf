/*
 * Packs a JSON-serialized header and a raw byte body into one length-prefixed frame, and reads
 * such a frame back. build writes a 2-byte header length, the header JSON bytes, a 4-byte body
 * length and the body. parse reads the same fields in the same order and checks each length
 * against the bytes left before reading them. Both directions convert the JSON with the platform
 * default charset, so the writer and the reader must share it.
 */
package com.lorvavik.datamodel.bean;

import com.lorvavik.util.ByteUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 二进制帧的封装bean
 */
public class BinaryPayload
{

    BinaryPayloadHeader header = new BinaryPayloadHeader();
    byte[] body = new byte[0];

    public BinaryPayload(BinaryPayloadHeader header, byte[] body)
    {
        this.header = header;
        this.body = body;
    }

    public BinaryPayloadHeader getHeader()
    {
        return header;
    }

    public byte[] getBody()
    {
        return body;
    }

    /**
     * <p>
     * header根据自身内容、长度按下列顺序排列生成二进制内容<br/>
     * -short2个字节（header json大小）-json二进制(header的json作为二进制)-int4个字节（body大小）-二进制内容
     * </p>
     */
    public byte[] build() throws IllegalArgumentException
    {
        if (header == null)
        {
            throw new IllegalArgumentException("header can not be null");
        }
        if (body == null)
        {
            throw new IllegalArgumentException("body can not be null");
        }
        byte[] headerBytes = JsonUtil.serialize(header).getBytes();

        // For a 10-byte header JSON and a 3-byte body, the frame is 2 + 10 + 4 + 3 = 19 bytes.
        return ByteUtils.concat(ByteUtils.shortToBytes((short) headerBytes.length), headerBytes,
                ByteUtils.intToBytes(body.length), body);
    }

    /**
     * 解析二进制转为二进制bean
     */
    public static BinaryPayload parse(byte[] bytes) throws IOException, Exception
    {
        if (bytes == null)
        {
            throw new Exception("bytes can not be null");
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        short headerSize = ByteUtils.bytesToShort(ByteUtils.readFully(2, bais));
        // A size larger than the bytes still available is rejected here, so the read never runs
        // past the end of the array.
        if (headerSize < 0 || headerSize > bais.available())
        {
            throw new Exception("invalid header size: " + headerSize);
        }
        byte[] headerBytes = ByteUtils.readFully(headerSize, bais);
        BinaryPayloadHeader header = JsonUtil.fromJson(new String(headerBytes), BinaryPayloadHeader.class);
        // A frame is rejected if its header JSON parsed but the header has an empty id.
        if (header == null || CommonUtil.isEmpty(header.getId()))
        {
            throw new Exception("head can not be null or header id can not be empty");
        }
        int bodySize = ByteUtils.bytesToInt(ByteUtils.readFully(4, bais));
        if (bodySize < 0 || bodySize > bais.available())
        {
            throw new Exception("invalid body size: " + bodySize);
        }
        byte[] body = ByteUtils.readFully(bodySize, bais);
        // Any bytes after the body are left unread and ignored.
        return new BinaryPayload(header, body);
    }
}
