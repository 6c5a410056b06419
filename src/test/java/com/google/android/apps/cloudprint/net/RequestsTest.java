/*
 * Runs the app's request objects against the stub CloudPrintServer and PrivetPrinter that StandIns
 * starts, checking both what each call returns and how the server's state changes. Each test
 * builds requests through a RequestFactory bound to one account's SessionProvider, calls execute()
 * and reads the success flag, the result code or the parsed result from the Response. The server
 * is seeded and inspected directly, so each assertion pins down the effect of one request. setUp
 * creates fresh StandIns for both accounts before every test, and tearDown stops them.
 */
package com.google.android.apps.cloudprint.net;

import static com.google.android.apps.cloudprint.StandIns.ALICE;
import static com.google.android.apps.cloudprint.StandIns.BOB;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import com.google.android.apps.cloudprint.StandIns;
import com.google.android.apps.cloudprint.base.JsonConversion;
import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.Invitation;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.PrinterDiff;
import com.google.android.apps.cloudprint.data.TextDocument;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.privet.PrivetDevice;
import com.google.android.apps.cloudprint.net.requests.LocalRequestFactory;
import com.google.android.apps.cloudprint.net.requests.PrivetRegistrationRequest.Action;
import com.google.android.apps.cloudprint.net.requests.RequestFactory;
import com.google.android.apps.cloudprint.net.requests.ResponseResultCode;
import com.google.android.gms.googlehelp.GoogleHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.CloudPrintServer;
import stubs.server.PrivetPrinter;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    /**
     * Holds the shared server, the local printer and the context. It is rebuilt for each test so
     * that no state carries over.
     */
    private StandIns standIns;
    private Context context;
    private CloudPrintServer server;
    /**
     * There is one factory per account, and both talk to the one server, so a share made by one
     * account is seen by the other.
     */
    private RequestFactory alice;
    private RequestFactory bob;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(ALICE, BOB);
        context = standIns.context;
        server = standIns.server;
        // Each factory takes its own account's session, so its requests run as that account.
        alice = new RequestFactory(new SessionProvider(ALICE));
        bob = new RequestFactory(new SessionProvider(BOB));
    }

    @After
    public void tearDown() {
        // Stopping in an @After method runs even when an assertion has failed, so the servers
        // never outlive a test.
        standIns.stop();
    }

    /**
     * Parses a minimal ticket that asks for two copies. Tests later look for "copies":2 in what
     * the server or printer stored, to show the ticket was carried through unchanged.
     */
    private CloudJobTicket ticket() throws Exception {
        return new JsonConversion().parse(
                "{\"version\":\"1.0\",\"print\":{\"copies\":{\"copies\":2}}}", CloudJobTicket.class);
    }

    @Test
    public void printersSharingAndInvitations() throws Exception {
        CloudPrintServer.Printer office = server.addPrinter(ALICE.name, "Office", null);
        CloudPrintServer.Printer lab = server.addPrinter(BOB.name, "Lab", null);
        // Sharing Lab with ALICE leaves her ACL entry pending, so Lab appears as an invitation.
        // Attic is never shared, so it must not appear.
        server.share(lab.id, ALICE.name, "USER");
        server.addPrinter(BOB.name, "Attic", null);

        List<Invitation> invites = alice.createInvitationsRequest(context).execute()
                .getResponseResult();
        // Exactly one invitation comes back, and both its sender and its printer id are checked.
        assertEquals(1, invites.size());
        assertEquals(BOB.name, invites.get(0).getSender().getEmail());
        assertEquals(lab.id, invites.get(0).getPrinter().getId());
        // Accepting returns the printer. After that, ALICE's list holds her own Office first and
        // the accepted Lab second.
        Response<Printer> accepted = alice.createProcessInvitationRequest(context, lab.id,
                ALICE.name, true).execute();
        assertEquals("Lab", accepted.getResponseResult().getName());
        List<Printer> printers = alice.createPrinterListRequest(context, false).execute()
                .getResponseResult();
        assertEquals(2, printers.size());
        assertTrue(printers.get(0).isOwner());
        assertTrue(printers.get(1).isSharedDirectly());
        // The true flag narrows the list. It is empty here because no job exists yet, and in the
        // next test it holds one printer once a job has been submitted.
        assertTrue(alice.createPrinterListRequest(context, true).execute()
                .getResponseResult().isEmpty());

        PrinterDiff rename = new PrinterDiff();
        rename.setDisplayName("Front office");
        // The owner may rename Office with the diff. Sending the same diff for Lab yields a server
        // failure code rather than a connection error.
        assertTrue(alice.createPrinterUpdateRequest(context, office.id, rename).execute()
                .isSuccess());
        // Bob may use Lab but not rename it.
        assertEquals(ResponseResultCode.SERVER_RESPONSE_FAILURE, alice.createPrinterUpdateRequest(
                context, lab.id, rename).execute().getResponseResultCode());
        assertEquals("Front office", alice.createPrinterLookupRequest(context, office.id)
                .execute().getResponseResult().getName());
        // BOB cannot look up Office while it is not shared with him.
        assertEquals(ResponseResultCode.SERVER_RESPONSE_FAILURE,
                bob.createPrinterLookupRequest(context, office.id).execute()
                        .getResponseResultCode());

        AclEntry manager = new AclEntry();
        manager.setScopeId(BOB.name);
        manager.setRole(AclEntry.AclRole.MANAGER);
        manager.setType(AclEntry.AclType.USER);
        // Sharing Office with BOB as MANAGER gives him an invitation. Processing it with accept
        // false and no email declines it, and his entry leaves the ACL.
        assertTrue(alice.createPrinterShareRequest(context, office.id, manager).execute()
                .isSuccess());
        assertTrue(bob.createProcessInvitationRequest(context, office.id, null, false).execute()
                .isSuccess());
        assertFalse(server.getPrinter(office.id).acl.containsKey(BOB.name));
        AclEntry everyone = new AclEntry();
        everyone.setType(AclEntry.AclType.PUBLIC);
        everyone.setRole(AclEntry.AclRole.USER);
        // A PUBLIC entry with role USER makes the printer public, and sending the same entry again
        // with role NONE takes that back.
        assertTrue(alice.createPrinterShareRequest(context, office.id, everyone).execute()
                .isSuccess());
        assertTrue(server.getPrinter(office.id).isPublic);
        everyone.setRole(AclEntry.AclRole.NONE);
        assertTrue(alice.createPrinterShareRequest(context, office.id, everyone).execute()
                .isSuccess());
        assertFalse(server.getPrinter(office.id).isPublic);

        // Deleting someone else's printer is refused; the owner's goes.
        assertFalse(alice.createDeletePrinterRequest(context, lab.id).execute().isSuccess());
        // Once Office is deleted, ALICE's list holds only Lab, which still belongs to BOB.
        assertTrue(alice.createDeletePrinterRequest(context, office.id).execute().isSuccess());
        assertEquals(1, alice.createPrinterListRequest(context, false).execute()
                .getResponseResult().size());
    }

    /**
     * Submits a text document with the two-copy ticket, then moves a held job to another printer,
     * lists the queue and deletes a job. After each step it checks the server's job records.
     */
    @Test
    public void jobsAreSubmittedResubmittedListedAndDeleted() throws Exception {
        CloudPrintServer.Printer office = server.addPrinter(ALICE.name, "Office", null);
        CloudPrintServer.Printer lab = server.addPrinter(ALICE.name, "Lab", null);
        Response<PrintJob> submitted = alice.createPrintJobSubmitRequest(context, office.id,
                new TextDocument("notes", "text/plain", "hello\nprinter"), ticket(),
                context.getContentResolver()).execute();
        assertTrue(submitted.isSuccess());
        // The server stores job content as bytes, which are decoded here as UTF-8 to compare with
        // the submitted text.
        CloudPrintServer.Job job = server.getJobs(ALICE.name).get(0);
        assertEquals("hello\nprinter", new String(job.content, "UTF-8"));
        assertTrue(job.ticket, job.ticket.contains("\"copies\":2"));
        assertEquals(1, alice.createPrinterListRequest(context, true).execute()
                .getResponseResult().size());

        CloudPrintServer.Job held = server.addJob(ALICE.name, office.id, "held", "HELD");
        // Resubmitting the held job to Lab returns it with Lab's id and puts it back to QUEUED on
        // the server.
        assertEquals(lab.id, alice.createPrintJobResubmitRequest(context, lab.id, held.id,
                ticket()).execute().getResponseResult().getPrinterId());
        assertEquals("QUEUED", held.status);

        List<PrintJob> jobs = alice.createPrintQueueRequest(context, ALICE.name).execute()
                .getResponseResult();
        // The queue holds the submitted job and the held one, and the held job is listed first.
        assertEquals(2, jobs.size());
        assertEquals("held", jobs.get(0).getDocumentTitle());
        assertTrue(alice.createPrintJobDeleteRequest(context, held.id).execute().isSuccess());
        // Only the submitted job is left on the server after the delete.
        assertEquals(1, server.getJobs(ALICE.name).size());
    }

    /**
     * Checks that a request refused for its token fetches a new token and tries once more.
     */
    @Test
    public void forbiddenRequestRetriesOnceWithFreshToken() throws Exception {
        server.addPrinter(ALICE.name, "Office", null);
        SessionProvider session = new SessionProvider(ALICE);
        // The token is revoked before the first request, so the list can only arrive if the
        // request got a new token and sent itself again.
        server.revokeToken(session.getToken(context));
        assertEquals(1, new RequestFactory(session).createPrinterListRequest(context, false)
                .execute().getResponseResult().size());
        // A request whose fresh token is refused too ends in a failure after the one retry.
        String token = session.getToken(context);
        // The token ends in a serial after the slash. If the current token ends in /3, then /4 and
        // /5 are revoked, which covers the token updateToken fetches and the one the retry
        // fetches, so both attempts are refused.
        int serial = Integer.parseInt(token.substring(token.indexOf('/') + 1));
        server.revokeToken(ALICE.name + "/" + (serial + 1));
        server.revokeToken(ALICE.name + "/" + (serial + 2));
        session.updateToken(context);
        // The final failure is reported as COULD_NOT_CONNECT, not as SERVER_RESPONSE_FAILURE.
        assertEquals(ResponseResultCode.COULD_NOT_CONNECT,
                new RequestFactory(session).createPrinterListRequest(context, false).execute()
                        .getResponseResultCode());
    }

    /**
     * Talks to the local printer through LocalRequestFactory. Info and capabilities fill in the
     * PrivetDevice, then a job is created and its document submitted, and then registration runs
     * through its actions and a confirm call on the server.
     */
    @Test
    public void localPrinterAnswersAndRegisters() throws Exception {
        LocalRequestFactory local = new LocalRequestFactory();
        PrivetDevice device = standIns.privetDevice();
        assertTrue(local.createPrivetInfoRequest(context, device).execute().isSuccess());
        // The info request stores what it read on the device object itself, and this check reads
        // it back from there.
        assertTrue(device.getPrivetInfo().isSupportedApi("/privet/printer/createjob"));
        assertTrue(local.createPrivetCapabilitiesRequest(context, device).execute().isSuccess());
        assertTrue(device.getCdd().getPrinter().supportsContentType("application/pdf"));

        // The job id returned by createjob must be passed to the submit request, which answers
        // with that same id. The printer then records the name, type, bytes and ticket.
        String jobId = local.createPrivetCreateJobRequest(context, device, ticket()).execute()
                .getResponseResult().getJobId();
        assertEquals(jobId, local.createPrivetSubmitDocRequest(context, device,
                new TextDocument("notes", "application/pdf", "%PDF"), jobId).execute()
                .getResponseResult());
        PrivetPrinter.Document document = standIns.printer.getDocuments().get(0);
        assertEquals("notes", document.jobName);
        assertEquals("application/pdf", document.contentType);
        assertArrayEquals("%PDF".getBytes(), document.content);
        assertTrue(document.ticket.contains("\"copies\":2"));

        assertTrue(local.createPrivetRegistrationRequest(context, device, Action.START, ALICE)
                .execute().isSuccess());
        // The first claim-token call reports that the printer still waits on the user. The second
        // call returns the token.
        assertEquals(ResponseResultCode.PRIVET_REGISTER_PENDING_USER_ACTION,
                local.createPrivetRegistrationRequest(context, device, Action.GET_CLAIM_TOKEN,
                        ALICE).execute().getResponseResultCode());
        String token = local.createPrivetRegistrationRequest(context, device,
                Action.GET_CLAIM_TOKEN, ALICE).execute().getResponseResult().getToken();
        // COMPLETE fails until the account has confirmed the claim token with the server. After
        // confirmation it succeeds, and the printer shows in ALICE's list with capabilities.
        assertFalse(local.createPrivetRegistrationRequest(context, device, Action.COMPLETE, ALICE)
                .execute().isSuccess());
        assertTrue(alice.createConfirmRequest(context, token).execute().isSuccess());
        assertTrue(local.createPrivetRegistrationRequest(context, device, Action.COMPLETE, ALICE)
                .execute().isSuccess());
        List<Printer> printers = alice.createPrinterListRequest(context, false).execute()
                .getResponseResult();
        assertEquals("Hall printer", printers.get(0).getName());
        assertTrue(printers.get(0).hasCapabilities());
    }

    /**
     * Writes a GoogleHelp to a parcel, reads it back and writes it again. Equal bytes show that
     * every field written is read back in the same order.
     */
    @Test
    public void googleHelpSurvivesParcel() {
        GoogleHelp help = new GoogleHelp("android_default")
                .setFallbackSupportUri(Uri.parse("https://support.example.com/"))
                .setGoogleAccount(ALICE)
                .addAdditionalOverflowMenuItem(2, "Licenses", null);
        Parcel parcel = Parcel.obtain();
        help.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        GoogleHelp read = GoogleHelp.CREATOR.createFromParcel(parcel);
        Parcel again = Parcel.obtain();
        read.writeToParcel(again, 0);
        assertArrayEquals(parcel.marshall(), again.marshall());
    }
}
