package com.google.android.apps.cloudprint.gms.mdns;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.apps.cloudprint.gms.mdns.config.G;
import com.google.android.apps.cloudprint.gms.mdns.util.PackageLogger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * An Mdns client.
 */
public abstract class MdnsClient {

    // DNS question types for discovery queries, as defined by RFC 1035 3.2.2 (12 = PTR).
    private static final int[] sDiscoveryQueryRecords =
            { 12 };

    /**
     * The pause after the first burst of queries, in ms. The pause between bursts doubles
     * after each burst until it reaches TIME_BETWEEN_BURSTS_MS.
     */
    private static final int INITIAL_TIME_BETWEEN_BURSTS_MS = G.MdnsClient.initialTimeBetweenBurstsMs.getBinderSafe();
    /**
     * The maximum pause between consecutive bursts, in ms.
     */
    private static final int TIME_BETWEEN_BURSTS_MS = G.MdnsClient.timeBetweenBurstsMs.getBinderSafe();
    /**
     * Number of queries in each burst.
     */
    private static final int QUERIES_PER_BURST = G.MdnsClient.queriesPerBurst.getBinderSafe();
    /**
     * Number of queries in each burst after the first one when in passive mode.
     */
    private static final int QUERIES_PER_BURST_PASSIVE_MODE = G.MdnsClient.queriesPerBurstPassiveMode.getBinderSafe();
    /**
     * The time difference between consecutive queries in a burst
     */
    private static final int TIME_BETWEEN_QUERIES_IN_BURST_MS = G.MdnsClient.timeBetweenQueriesInBurstMs.getBinderSafe();
    /**
     * A response time-to-live in ms, derived from the burst timings.
     */
    private static final int RESPONSE_TTL_MS = TIME_BETWEEN_BURSTS_MS +
            ((TIME_BETWEEN_QUERIES_IN_BURST_MS) * QUERIES_PER_BURST);
    /**
     * Number of queries that are allowed to be executed before a pending response is considered
     * incomplete and, as a result, discarded.
     */
    private static final int MAX_QUERIES_FOR_UNCOMPLETE_RESPONSE = 20;

    private static final PackageLogger sLog = new PackageLogger("MdnsClient");

    private final MdnsRecordCache mRecordCache;

    /**
     * Counts every received packet, decodable or not; it only identifies packets in decode error
     * logs.
     */
    private int mReceivedPacketNumber = 0;
    private final MdnsResponseDecoder mResponseDecoder;
    /**
     * 65536 bytes covers the largest UDP datagram, so the buffer never cuts a packet short.
     */
    private final byte[] mReceiveBuffer = new byte[65536];
    private MulticastSocket mSocket;
    private Thread mSendThread;

    /**
     * Volatile because stopDiscovery sets these flags while the loop threads read them.
     */
    private volatile boolean mShouldStopSendLoop;
    private volatile boolean mShouldStopReceiveLoop;
    private InetSocketAddress mMulticastAddress;

    // Maximum packet payload size: the interface MTU (1500 if unavailable or below 68) minus
    // 28 bytes of IP and UDP header overhead.
    private int mMaxPacketSize = 1500 - 28;

    /**
     * When true, discovery starts with the longest pause between bursts and uses smaller
     * bursts after the first one.
     */
    private boolean mPassiveMode = false;
    private boolean mSubtypeFilteringDisabled = false;
    private String[] mSubtypes;
    private final String[] mServiceType;
    private Thread mReceiveThread;
    private final NetworkInterface mNetworkInterface;

    public MdnsClient(String[] serviceType, NetworkInterface networkInterface) {
        mServiceType = serviceType;
        mNetworkInterface = networkInterface;
        mRecordCache = new MdnsRecordCache(32);
        mResponseDecoder = new MdnsResponseDecoder(serviceType);
        // Keyed by responder address, so partial answers from one device are merged across
        // packets.
        pendingResponses = new HashMap<SocketAddress, PendingResponse>();
        int mtu = 1500;
        // If getMTU fails, the default of 1500 is kept.
        try {
            mtu = networkInterface.getMTU();
        } catch (SocketException ignored) {
        }
        // Values below 68 are treated as unusable and replaced by 1500.
        if (mtu < 68) {
            mtu = 1500;
        }
        // For example, an MTU of 1500 gives the packet writer a limit of 1472 bytes.
        mMaxPacketSize = mtu - 28;
    }

    /**
     * Builds one query: the header, one question per query type for the plain service type plus
     * one per query type and subtype, then cached records as known answers until the packet is
     * full.
     */
    private DatagramPacket buildQueryPacket(String[] serviceType, String[] subTypes,
             int[] queryTypes, boolean unicastResponse, boolean includeKnownResults)
            throws IOException {
        MdnsPacketWriter packetWriter = new MdnsPacketWriter(mMaxPacketSize);
        long now = SystemClock.elapsedRealtime();

        // Expired records are pruned first so they are never sent as known answers.
        synchronized (mRecordCache) {
            mRecordCache.removeExpiredRecords(now);
        }
        sLog.v("number of cached records: %d\n", mRecordCache.size());
        // the number of questions is normally the number of query types,
        int numberOfQuestions = queryTypes.length;
        if (subTypes != null) {
            // if we're looking for subtypes, we have a question for each query type we want for
            // each subtype
            numberOfQuestions += queryTypes.length * subTypes.length;
        }

        packetWriter.writeUInt16(0); // query ID
        packetWriter.writeUInt16(0); // flags
        // Must match the questions written below; 1 query type and 2 subtypes gives 1 + 1 * 2 = 3.
        packetWriter.writeUInt16(numberOfQuestions); // questions
        // Remembered so the answer count can be patched once the known answers have been counted.
        final int answersCountPos = packetWriter.getWritePosition();
        packetWriter.writeUInt16(0); // answers count
        packetWriter.writeUInt16(0); // NS count
        packetWriter.writeUInt16(0); // additional records

        for (int queryType : queryTypes) {
            if (subTypes != null) {
                for (String subType : subTypes) {
                    //  The QU (unicast response) bit is the high bit of the rrclass field.
                    String[] serviceTypeWithSubtype = new String[serviceType.length + 2];
                    // The subtype name is "_" plus the subtype, then "_sub", then the service
                    // labels; for example, printer with [_ipp, _tcp, local] gives
                    // _printer._sub._ipp._tcp.local.
                    // An empty subtype still yields the label "_".
                    serviceTypeWithSubtype[0] = "_" + subType;
                    serviceTypeWithSubtype[1] = "_sub";
                    // Starts at 1 because of the pre-increment, so the service labels fill indices
                    // 2 onward.
                    int i = 1;
                    for (String element : serviceType) {
                        serviceTypeWithSubtype[++i] = element;
                    }
                    packetWriter.writeLabels(serviceTypeWithSubtype);
                    sLog.v("question: %s", TextUtils.join(".", serviceTypeWithSubtype));
                    packetWriter.writeUInt16(queryType);
                    packetWriter.writeUInt16(1 | (unicastResponse ? 0x8000 : 0));
                }
            }
            sLog.v("question: %s", TextUtils.join(".", serviceType));
            packetWriter.writeLabels(serviceType);
            packetWriter.writeUInt16(queryType);
            packetWriter.writeUInt16(1 | (unicastResponse ? 0x8000 : 0));
        }

        int answersCount = 0;
        int beforeAnswersPosition = 0;
        // sendDiscoveryQuery always passes false here, so discovery queries carry no known
        // answers.
        if (includeKnownResults) {
            synchronized (mRecordCache) {
                for (MdnsRecord record : mRecordCache.values()) {
                    // Position before each record, so a record that does not fit can be dropped
                    // whole.
                    beforeAnswersPosition = packetWriter.getWritePosition();
                    try {
                        record.write(packetWriter, now);
                    } catch (IOException e) {
                        sLog.d("PACKET OVERFLOW; truncating to %d", beforeAnswersPosition);
                        packetWriter.rewind(beforeAnswersPosition);
                        packetWriter.clearRewind();
                        break;
                    }
                    answersCount++;
                }
            }

            // Patches the header's answer count in place, then returns to the end of the packet.
            if (answersCount > 0) {
                packetWriter.rewind(answersCountPos);
                packetWriter.writeUInt16(answersCount);
                packetWriter.unrewind();
            }
        }

        // The destination is the multicast group address set in startDiscovery.
        return packetWriter.getPacket(mMulticastAddress);
    }

    /**
     * Does nothing if a receive thread exists; stopDiscovery clears the field after joining, which
     * allows a restart.
     */
    private void createAndStartReceiveThread() {
        if (mReceiveThread != null) {
            sLog.w("A receive thread already exists.");
            return;
        }

        mReceiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop();
            }
        });

        mReceiveThread.start();
    }

    private void createAndStartSendThread() {
        if (mSendThread != null) {
            sLog.w("A send thread already exists.");
            return;
        }
        mSendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                sendLoop();
            }
        });

        mSendThread.start();
    }

    /**
     * Merges a response with earlier ones from the same address. A source is tracked only once a
     * response from it has pointer records. The merged response is reported once it has both an
     * SRV and an A record; otherwise more queries are sent for what is missing.
     */
    private void processNewResponse(MdnsResponse response) {
        SocketAddress socketAddress = response.getSourceAddress();
        synchronized (pendingResponses) {
            if (pendingResponses.containsKey(socketAddress)) {
                MdnsResponse pendingResponse = pendingResponses.get(socketAddress).response;
                pendingResponse.mergeRecordsFrom(response);
                response = pendingResponse;
            } else if (response.hasPointerRecords()) {
                pendingResponses.put(socketAddress, new PendingResponse(response));
            } else {
                return;
            }
        }

        // The callback runs outside the lock, so it does not block other users of
        // pendingResponses.
        if (response.hasServiceRecord() && response.hasInet4AddressRecord()) {
            onResponseReceived(response);
            synchronized (pendingResponses) {
                pendingResponses.remove(socketAddress);
            }
        } else {
            sendAdditionalQueries(socketAddress, response);
        }
    }

    private void receiveLoop() {
        DatagramPacket packet = new DatagramPacket(mReceiveBuffer, mReceiveBuffer.length);
        while (!mShouldStopReceiveLoop) {
            try {
                sLog.v("waiting for an mDNS packet");
                // Below API 16, the length is restored to the full buffer before each receive, so
                // a short earlier packet does not limit the next one.
                if (Build.VERSION.SDK_INT < 16) {
                    packet.setLength(mReceiveBuffer.length);
                }
                mSocket.receive(packet);
                sLog.d("received a packet of length %d", packet.getLength());
                mReceivedPacketNumber++;
                List<MdnsResponse> responses = new ArrayList<MdnsResponse>();
                // Decoding fills responses and returns 0 on success; code 1 is dropped silently,
                // and other codes are logged with the packet number.
                int errorCode = mResponseDecoder.decode(packet, responses);
                if (errorCode == 0) {
                    for (MdnsResponse response : responses) {
                        String serviceInstanceName = response.getServiceInstanceName();
                        sLog.d("mDNS response: %s", serviceInstanceName);
                        // Goodbyes are reported by instance name and skip merging, but their
                        // records are still cached below.
                        if (response.isGoodbye()) {
                            sLog.d("mDNS response is a goodbye message");
                            onGoodbyeReceived(response.getServiceInstanceName());
                        } else {
                            processNewResponse(response);
                        }
                        // Every record of every decoded response is cached until expiry prunes it.
                        List<MdnsRecord> allRecords = response.getRecords();
                        synchronized (mRecordCache) {
                            for (MdnsRecord record : allRecords) {
                                mRecordCache.putRecord(record);
                            }
                        }
                    }
                } else if (errorCode != 1) {
                    sLog.d("Error while decoding packet (%d): %d",
                            mReceivedPacketNumber, errorCode);
                }
            } catch (IOException e) {
                // Closing the socket in stopDiscovery makes receive throw; that expected error is
                // not logged.
                if (!mShouldStopReceiveLoop) {
                    sLog.d(e, "while receiving packet");
                }
            }
        }
    }

    /**
     * Asks for whatever a pending response lacks. If only the address is missing, it sends an A
     * query for the SRV target host. If the SRV record is missing, it sends an SRV query for the
     * first pointer's instance. The entry is dropped after more than 20 counted queries.
     */
    private void sendAdditionalQueries(SocketAddress socketAddress, MdnsResponse response) {
        synchronized (pendingResponses) {
            PendingResponse pendingResponse = pendingResponses.get(socketAddress);
            if (pendingResponse.exceedsMaxNumberOfAdditionalQueries()) {
                sLog.e(String.format("Response from %s still incomplete after %d additional " +
                        "queries.", response.getServiceInstanceName(),
                        MAX_QUERIES_FOR_UNCOMPLETE_RESPONSE));
                pendingResponses.remove(socketAddress);
                return;
            }
        }
        try {
            if (response.hasServiceRecord()) {
                if (!response.hasInet4AddressRecord()) {
                    synchronized (pendingResponses) {
                        pendingResponses.get(socketAddress).increaseQueriesCount();
                    }
                    // Query type 1 = A
                    sendDiscoveryQuery((response.getServiceRecord()).getServiceHost(),
                            mSubtypeFilteringDisabled ? null : mSubtypes, false, new int[]{1});
                }
            } else {
                synchronized (pendingResponses) {
                    pendingResponses.get(socketAddress).increaseQueriesCount();
                }
                String[] queryName = new String[1 + mServiceType.length];
                // The first label of the first PTR target is the instance; for example,
                // MyPrinter._ipp._tcp.local gives MyPrinter followed by the service type.
                queryName[0] = ((MdnsPointerRecord) response.getPointerRecords().get(0)).getPointer()[0];
                System.arraycopy(mServiceType, 0, queryName, 1, mServiceType.length);
                // Query type 33 = SRV
                sendDiscoveryQuery(queryName, mSubtypeFilteringDisabled ? null : mSubtypes,
                        false, new int[]{33});
            }
        } catch (IOException e) {
            sLog.e("Error when sending additional mDNS queries.", e);
            // A send failure drops the pending entry, so later packets from that source are
            // handled as new.
            synchronized (pendingResponses) {
                pendingResponses.remove(socketAddress);
            }
        }
    }

    protected abstract void onGoodbyeReceived(String serviceInstanceName);

    protected abstract void onResponseReceived(MdnsResponse response);

    private void waitForReceiveThreadToStop() {
        if (mReceiveThread == null) {
            sLog.w("receive thread is already dead.");
            return;
        }
        waitForThread(mReceiveThread);
        mReceiveThread = null;
    }

    private void waitForSendThreadToStop() {
        if (mSendThread == null) {
            sLog.w("Send thread is already dead.");
            return;
        }
        waitForThread(mSendThread);
        mSendThread = null;
    }

    /**
     * Repeats interrupt and join until the join completes; an interrupt of the waiting thread is
     * swallowed and the join retried. The interrupt also wakes the send loop from its sleep.
     */
    private void waitForThread(Thread thread) {
        while (true) {
            try {
                thread.interrupt();
                thread.join();
                return;
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Send a mDNS query to discover devices with the given service type and subtypes.
     *
     * @param serviceType desired service type
     * @param subtypes desired subtypes or null if no subtype preference
     * @param unicastResponse if set, requests that the responder sends a unicast response
     * @param queryTypes a list of queryTypes, as defined by RFC 1035 3.2.2, or null for a PTR query
     */
    public void sendDiscoveryQuery(String[] serviceType, String[] subtypes,
            boolean unicastResponse, int[] queryTypes) throws IOException {
        if (queryTypes == null) {
            queryTypes = sDiscoveryQueryRecords;
        }
        DatagramPacket packet = buildQueryPacket(
                serviceType, subtypes, queryTypes, unicastResponse, false);
        if (subtypes != null) {
            sLog.v("discovering on subtypes: %s", TextUtils.join(",", subtypes));
        }
        sLog.v("sending mDNS discovery query packet (len %d)", packet.getLength());
        // Needs startDiscovery first, since the socket and multicast address are set there.
        mSocket.send(packet);
    }

    /**
     * Start discovery for the given service type.
     * It is safe to call this method several times, without calling stopDiscovery in between.
     * Nothing will happen though, if discovery is already running.
     *
     * @param subtypes optional subtypes for this service type, or null if no subtype filtering
     * @param passiveMode if set, queries are sent less often, with the longest pause between
     * bursts from the start and smaller bursts after the first one.
     * @param subtypeFilteringDisabled if set, disable subtype filtering
     */
    public synchronized void startDiscovery(Set<String> subtypes, boolean passiveMode,
            boolean subtypeFilteringDisabled) throws IOException {
        // A non-null socket means discovery is running; repeat calls keep the earlier subtypes and
        // mode.
        if (mSocket != null) {
            return;
        }

        sLog.d("startDiscovery: subtypes=%s",
                subtypes != null ? TextUtils.join(",", subtypes) : null);
        mSubtypes = subtypes != null ? subtypes.toArray(new String[subtypes.size()]) : null;
        mPassiveMode = passiveMode;
        mSubtypeFilteringDisabled = subtypeFilteringDisabled;

        // Reset before the threads start, so an earlier stop does not end the new loops at once.
        mShouldStopSendLoop = false;
        mShouldStopReceiveLoop = false;

        // 5353 is the standard mDNS port.
        mSocket = new MulticastSocket(5353);
        try {
            mSocket.setTimeToLive(1);  // non-local subnet multicast shouldn't be allowed
            mSocket.setNetworkInterface(mNetworkInterface);
            mMulticastAddress = new InetSocketAddress(MdnsConstants.MDNS_ADDRESS,
                    5353);
            mSocket.joinGroup(mMulticastAddress, mNetworkInterface);
        } catch (IOException e) {
            mSocket.close();
            mSocket = null;
            throw e;
        }
        createAndStartReceiveThread();
        createAndStartSendThread();
    }

    /**
     * Order matters. The flags are set first, then closing the socket unblocks receive. Both
     * threads are joined before the socket is cleared, which lets startDiscovery run again.
     */
    public synchronized void stopDiscovery() {
        if (mSocket == null) {
            return;
        }

        mShouldStopSendLoop = true;
        mShouldStopReceiveLoop = true;
        try {
            mSocket.leaveGroup(mMulticastAddress, mNetworkInterface);
        } catch (IOException ignored) {
        }
        mSocket.close();
        waitForReceiveThreadToStop();
        waitForSendThreadToStop();
        mSocket = null;
    }

    /**
     * Sends queries in bursts with pauses between them. In active mode the pause starts at the
     * initial value and doubles up to the maximum. In passive mode the pause is the maximum from
     * the start, and bursts after the first use the passive burst size.
     */
    private void sendLoop() {
        int timeBetweenBursts;
        if (mPassiveMode) {
            timeBetweenBursts = TIME_BETWEEN_BURSTS_MS;
        } else {
            timeBetweenBursts = INITIAL_TIME_BETWEEN_BURSTS_MS;
        }
        int queriesPerBurst = QUERIES_PER_BURST;
        int queriesSent = 0;
        boolean anotherBurst = true;
        // Only the first successfully sent query asks for a unicast response.
        boolean unicastResponse = true;
        while (!mShouldStopSendLoop) {
            try {
                sendDiscoveryQuery(mServiceType, mSubtypeFilteringDisabled ? null : mSubtypes,
                     unicastResponse, null);
                // Cleared only after a successful send, so if the first query fails, the next one
                // still asks for a unicast response.
                unicastResponse = false;
            } catch (IOException ignored) {
            }
            // Counted even when the send failed, so failures do not lengthen a burst.
            queriesSent++;
            if (queriesSent == queriesPerBurst) {
                try {
                    if (anotherBurst && mPassiveMode) {
                        // After the first burst in passive mode, use the smaller burst size.
                        queriesPerBurst = QUERIES_PER_BURST_PASSIVE_MODE;
                    }
                    anotherBurst = false;
                    Thread.sleep(timeBetweenBursts);
                    // Increase the pause from one burst to another up to maximum.
                    if (timeBetweenBursts < TIME_BETWEEN_BURSTS_MS) {
                        // For example, with an initial pause of 2000 and a maximum of 10000, the
                        // pauses go 2000, 4000, 8000, then 10000.
                        timeBetweenBursts = Math.min(timeBetweenBursts + timeBetweenBursts, TIME_BETWEEN_BURSTS_MS);
                    }
                    queriesSent = 0;
                } catch (InterruptedException ignored) {
                    // An interrupted pause still starts a new burst; the stop flag is checked
                    // before the next send.
                    queriesSent = 0;
                }
            } else {
                try {
                    Thread.sleep(TIME_BETWEEN_QUERIES_IN_BURST_MS);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Wrapper for a response and, additional information about how many additional queries
     * have been sent out when the response is pending.
     */
    private class PendingResponse {
        public MdnsResponse response;
        private int additionalQueriesCount;

        public PendingResponse(MdnsResponse response) {
            this.response = response;
            additionalQueriesCount = 0;
        }

        /**
         * True only after more than 20 counted queries, so 21 go out before the entry is dropped.
         */
        public boolean exceedsMaxNumberOfAdditionalQueries() {
            return additionalQueriesCount > MAX_QUERIES_FOR_UNCOMPLETE_RESPONSE;
        }

        public void increaseQueriesCount() {
            additionalQueriesCount++;
        }
    }

    /**
     * Guarded by its own monitor and used from the receive thread.
     */
    private final HashMap<SocketAddress, PendingResponse> pendingResponses;
}
