package com.google.android.apps.cloudprint.gms.mdns;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The records a responder sent about one service instance: its pointer records, its SRV record
 * and its IPv4 and IPv6 address records, merged across packets from the same source.
 */
public class MdnsResponse {
  private final SocketAddress mSourceAddress;
  private final List<MdnsPointerRecord> mPointerRecords = new ArrayList<MdnsPointerRecord>();
  private MdnsServiceRecord mServiceRecord;
  private MdnsInet4AddressRecord mInet4AddressRecord;
  private MdnsInet6AddressRecord mInet6AddressRecord;

  public MdnsResponse(SocketAddress sourceAddress) {
    mSourceAddress = sourceAddress;
  }

  public SocketAddress getSourceAddress() {
    return mSourceAddress;
  }

  public void addPointerRecord(MdnsPointerRecord record) {
    if (!mPointerRecords.contains(record)) {
      mPointerRecords.add(record);
    }
  }

  public boolean hasPointerRecords() {
    return !mPointerRecords.isEmpty();
  }

  public List<MdnsPointerRecord> getPointerRecords() {
    return mPointerRecords;
  }

  public void setServiceRecord(MdnsServiceRecord record) {
    mServiceRecord = record;
  }

  public boolean hasServiceRecord() {
    return mServiceRecord != null;
  }

  public MdnsServiceRecord getServiceRecord() {
    return mServiceRecord;
  }

  public void setInet4AddressRecord(MdnsInet4AddressRecord record) {
    mInet4AddressRecord = record;
  }

  public boolean hasInet4AddressRecord() {
    return mInet4AddressRecord != null;
  }

  public MdnsInet4AddressRecord getInet4AddressRecord() {
    return mInet4AddressRecord;
  }

  public void setInet6AddressRecord(MdnsInet6AddressRecord record) {
    mInet6AddressRecord = record;
  }

  /**
   * True when every pointer record withdraws its instance (a time to live of 0).
   */
  public boolean isGoodbye() {
    if (mPointerRecords.isEmpty()) {
      return false;
    }
    for (MdnsPointerRecord record : mPointerRecords) {
      if (record.getTtl() != 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * The instance's name, the first label of the pointer target or else of the SRV record's name;
   * null when there is neither.
   */
  public String getServiceInstanceName() {
    if (!mPointerRecords.isEmpty()) {
      return mPointerRecords.get(0).getPointer()[0];
    }
    return mServiceRecord != null ? mServiceRecord.getName()[0] : null;
  }

  public List<MdnsRecord> getRecords() {
    List<MdnsRecord> records = new ArrayList<MdnsRecord>(mPointerRecords);
    for (MdnsRecord record : new MdnsRecord[] {
        mServiceRecord, mInet4AddressRecord, mInet6AddressRecord}) {
      if (record != null) {
        records.add(record);
      }
    }
    return records;
  }

  /**
   * Adds the other response's records; its SRV and address records replace these.
   */
  public void mergeRecordsFrom(MdnsResponse other) {
    for (MdnsPointerRecord record : other.mPointerRecords) {
      addPointerRecord(record);
    }
    if (other.mServiceRecord != null) {
      mServiceRecord = other.mServiceRecord;
    }
    if (other.mInet4AddressRecord != null) {
      mInet4AddressRecord = other.mInet4AddressRecord;
    }
    if (other.mInet6AddressRecord != null) {
      mInet6AddressRecord = other.mInet6AddressRecord;
    }
  }
}
