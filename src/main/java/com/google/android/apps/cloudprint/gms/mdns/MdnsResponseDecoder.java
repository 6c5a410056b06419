package com.google.android.apps.cloudprint.gms.mdns;

import java.io.IOException;
import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Decodes an mDNS packet into the responses it carries, one for each instance of one service
 * type. decode returns 0 when it added a response, 1 for a packet to drop silently (a query,
 * such as this client's own looping back, or an answer about nothing of the service type), and 2
 * for a malformed packet.
 */
public class MdnsResponseDecoder {
  private final String[] mServiceType;

  public MdnsResponseDecoder(String[] serviceType) {
    mServiceType = serviceType;
  }

  private static boolean sameName(String[] a, String[] b) {
    if (a.length != b.length) {
      return false;
    }
    for (int i = 0; i < a.length; i++) {
      if (!a[i].equalsIgnoreCase(b[i])) {
        return false;
      }
    }
    return true;
  }

  private boolean isInstanceName(String[] name) {
    return name.length == mServiceType.length + 1 && sameName(
        Arrays.copyOfRange(name, 1, name.length), mServiceType);
  }

  private static boolean hasServiceData(List<MdnsRecord> records) {
    for (MdnsRecord record : records) {
      if (record instanceof MdnsPointerRecord || record instanceof MdnsServiceRecord) {
        return true;
      }
    }
    return false;
  }

  public int decode(DatagramPacket packet, List<MdnsResponse> responses) {
    MdnsPacketReader reader = new MdnsPacketReader(packet);
    List<MdnsRecord> records = new ArrayList<MdnsRecord>();
    try {
      reader.readUInt16(); // transaction id
      int flags = reader.readUInt16();
      if ((flags & 0x8000) == 0) {
        return 1; // a query, not a response
      }
      int questions = reader.readUInt16();
      int recordCount = reader.readUInt16() + reader.readUInt16() + reader.readUInt16();
      for (int i = 0; i < questions; i++) {
        reader.readLabels();
        reader.skip(4); // type and class
      }
      for (int i = 0; i < recordCount; i++) {
        String[] name = reader.readLabels();
        int type = reader.readUInt16();
        switch (type) {
          case 1:
            records.add(new MdnsInet4AddressRecord(name, reader));
            break;
          case 12:
            records.add(new MdnsPointerRecord(name, reader));
            break;
          case 28:
            records.add(new MdnsInet6AddressRecord(name, reader));
            break;
          case 33:
            records.add(new MdnsServiceRecord(name, reader));
            break;
          default:
            reader.skip(6); // class and time to live
            reader.skip(reader.readUInt16());
        }
      }
    } catch (IOException e) {
      return 2;
    }

    // One response per service instance: a host with several instances answers with all of
    // their pointer and SRV records in one packet.
    Map<String, MdnsResponse> instances = new LinkedHashMap<String, MdnsResponse>();
    for (MdnsRecord record : records) {
      String[] instance = record instanceof MdnsServiceRecord ? record.getName()
          : record instanceof MdnsPointerRecord && sameName(record.getName(), mServiceType)
              ? ((MdnsPointerRecord) record).getPointer() : null;
      if (instance == null || !isInstanceName(instance)) {
        continue;
      }
      String key = instance[0].toLowerCase(Locale.US);
      if (!instances.containsKey(key)) {
        instances.put(key, new MdnsResponse(packet.getSocketAddress()));
      }
      if (record instanceof MdnsPointerRecord) {
        instances.get(key).addPointerRecord((MdnsPointerRecord) record);
      } else {
        instances.get(key).setServiceRecord((MdnsServiceRecord) record);
      }
    }
    if (instances.isEmpty() && !hasServiceData(records)) {
      // An answer with address records alone completes a pending response.
      instances.put("", new MdnsResponse(packet.getSocketAddress()));
    }
    int before = responses.size();
    for (MdnsResponse response : instances.values()) {
      String[] host = response.hasServiceRecord()
          ? response.getServiceRecord().getServiceHost() : null;
      for (MdnsRecord record : records) {
        boolean forHost = host == null || sameName(record.getName(), host);
        if (record instanceof MdnsInet4AddressRecord && forHost) {
          response.setInet4AddressRecord((MdnsInet4AddressRecord) record);
        } else if (record instanceof MdnsInet6AddressRecord && forHost) {
          response.setInet6AddressRecord((MdnsInet6AddressRecord) record);
        }
      }
      if (!response.getRecords().isEmpty()) {
        responses.add(response);
      }
    }
    return responses.size() > before ? 0 : 1;
  }
}
